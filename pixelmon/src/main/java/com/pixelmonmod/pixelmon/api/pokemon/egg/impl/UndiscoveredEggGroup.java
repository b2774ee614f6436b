/*
 * Egg group that can never breed: every breeding check is overridden to return false, whatever the
 * genders or groups involved.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;

import java.util.List;

public class UndiscoveredEggGroup extends BasicEggGroup {
    public UndiscoveredEggGroup(int index, String name) {
        super(index, name);
    }

    public UndiscoveredEggGroup() {
        // The no-argument form uses index 15 and the name "undiscovered".
        this(15, "undiscovered");
    }

    @Override
    public boolean canBreed(Gender first, Gender second) {
        return false;
    }

    /**
     * Overridden as well, so a list or varargs call cannot reach the inherited loop and find a
     * match.
     */
    @Override
    public boolean canBreedWith(List<EggGroup> others) {
        return false;
    }

    @Override
    public boolean canBreedWith(EggGroup... others) {
        return false;
    }

    @Override
    public boolean canBreedWith(EggGroup other) {
        return false;
    }
}
