package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;

import java.util.Locale;

/**
 * Breeds with itself and with the universal (Ditto) group.
 */
public class BasicEggGroup implements EggGroup {

    private final int id;
    private final String key;

    public BasicEggGroup(int id, String key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean canBreedWith(EggGroup other) {
        return other == this || other instanceof UniversalEggGroup;
    }

    @Override
    public String getTranslationKey() {
        return "pixelmon.egg_group." + this.key.toLowerCase(Locale.ROOT);
    }
}
