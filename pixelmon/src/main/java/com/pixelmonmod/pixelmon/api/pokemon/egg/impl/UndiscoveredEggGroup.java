package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;

/**
 * Breeds with nothing.
 */
public class UndiscoveredEggGroup extends BasicEggGroup {

    public UndiscoveredEggGroup(int id, String key) {
        super(id, key);
    }

    @Override
    public boolean canBreedWith(EggGroup other) {
        return false;
    }
}
