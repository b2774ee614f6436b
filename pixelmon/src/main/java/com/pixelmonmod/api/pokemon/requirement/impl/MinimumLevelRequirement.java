/*
 * Sets a lower bound on a Pokémon's level. It matches when getPokemonLevel is at least the value.
 * Applying raises the level to the value only when it is lower. The no-argument constructor uses
 * 1.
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
 * Spec: minlvl:10
 */
public class MinimumLevelRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("minlevel", "minlvl");

    public MinimumLevelRequirement() {
        super(KEYS, 1);
    }

    public MinimumLevelRequirement(int value) {
        super(KEYS, 1, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new MinimumLevelRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Inclusive bound: a Pokémon at level 10 matches minlvl:10.
        return pokemon.getPokemonLevel() >= this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Example with minlvl:10: level 4 becomes 10, and level 30 stays 30.
        if (pokemon.getPokemonLevel() < this.value) {
            pokemon.setLevel(this.value);
        }
    }
}
