/*
 * Matches an exact level and sets it. A Pokémon matches only when getPokemonLevel equals the
 * value, and applying calls setLevel with the value whatever the current level is.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: lvl:50
 */
public class LevelRequirement extends AbstractIntegerPokemonRequirement {
    /**
     * The one-letter key l works the same as level and lvl.
     */
    private static final Set<String> KEYS = Sets.newHashSet("level", "lvl", "l");

    public LevelRequirement() {
        super(KEYS, 1);
    }

    public LevelRequirement(int value) {
        super(KEYS, 1, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new LevelRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Exact comparison: lvl:50 fails at level 51. Ranges come from the minlvl and maxlvl keys.
        return pokemon.getPokemonLevel() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setLevel(this.value);
    }
}
