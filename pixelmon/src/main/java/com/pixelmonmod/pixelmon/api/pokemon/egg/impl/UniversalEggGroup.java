/*
 * Egg group that ignores gender and accepts every other group except the undiscovered one.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;

public class UniversalEggGroup extends BasicEggGroup {
    public UniversalEggGroup(int index, String name) {
        super(index, name);
    }

    public UniversalEggGroup() {
        // The no-argument form uses index 13 and the name "ditto".
        this(13, "ditto");
    }

    @Override
    public boolean canBreed(Gender first, Gender second) {
        return true;
    }

    @Override
    public boolean canBreedWith(EggGroup other) {
        // Because this is the only rule it sets, the universal group also accepts itself and every
        // basic group.
        return !(other instanceof UndiscoveredEggGroup);
    }
}
