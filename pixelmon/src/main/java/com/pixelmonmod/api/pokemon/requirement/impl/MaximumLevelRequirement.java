/*
 * Sets an upper bound on a Pokémon's level. It matches when getPokemonLevel is at most the value.
 * Applying lowers the level to the value only when it is higher. The no-argument constructor uses
 * Pokemon.MAX_LEVEL.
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
 * Spec: maxlvl:10
 */
public class MaximumLevelRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("maxlevel", "maxlvl");

    public MaximumLevelRequirement() {
        super(KEYS, Pokemon.MAX_LEVEL);
    }

    public MaximumLevelRequirement(int value) {
        super(KEYS, Pokemon.MAX_LEVEL, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new MaximumLevelRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Inclusive bound: a Pokémon at level 10 matches maxlvl:10.
        return pokemon.getPokemonLevel() <= this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Example with maxlvl:10: level 25 becomes 10, and level 7 stays 7.
        if (pokemon.getPokemonLevel() > this.value) {
            pokemon.setLevel(this.value);
        }
    }
}
