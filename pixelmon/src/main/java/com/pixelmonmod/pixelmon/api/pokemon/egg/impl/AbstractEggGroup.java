/*
 * Gives egg groups a fixed index and a name, and answers breeding questions from them. Gender
 * checks are delegated to Gender.isCompatible. The list and varargs checks repeat the single-group
 * canBreedWith for each entry; subclasses decide that single-group rule.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;

import java.util.List;
import java.util.Locale;

public abstract class AbstractEggGroup implements EggGroup {
    protected final int index;
    protected final String name;

    protected AbstractEggGroup(int index, String name) {
        this.index = index;
        this.name = name;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public String getKey() {
        return this.name;
    }

    @Override
    public boolean canBreed(Gender first, Gender second) {
        return first.isCompatible(second);
    }

    @Override
    public boolean canBreedWith(List<EggGroup> others) {
        // Stops at the first group that accepts this one; an empty list gives false.
        for (EggGroup other : others) {
            if (canBreedWith(other)) return true;
        }
        return false;
    }

    @Override
    public boolean canBreedWith(EggGroup... others) {
        for (EggGroup other : others) {
            if (canBreedWith(other)) return true;
        }
        return false;
    }

    @Override
    public String getTranslationKey() {
        // For example, the name "Monster" gives "pixelmon.egg_group.monster".
        return "pixelmon.egg_group." + this.name.toLowerCase(Locale.ROOT);
    }
}
