package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;

/**
 * Breeds with every group except itself and the undiscovered group.
 */
public class UniversalEggGroup extends BasicEggGroup {

    public UniversalEggGroup(int id, String key) {
        super(id, key);
    }

    @Override
    public boolean canBreedWith(EggGroup other) {
        return other != null && !(other instanceof UniversalEggGroup) && !(other instanceof UndiscoveredEggGroup);
    }
}
