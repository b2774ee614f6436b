/*
 * Zeroes the EVs when applied with a true value. It matches any Pokémon, so it works only as an
 * effect and never as a filter.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: resetevs (clears the EVs when applied; matches any Pokémon)
 */
public class ResetEVsRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("resetevs");

    public ResetEVsRequirement() {
        super(KEYS);
    }

    public ResetEVsRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new ResetEVsRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (this.value) {
            // Six arguments, one per stat, each set to 0.
            pokemon.getEVs().fillFromArray(0, 0, 0, 0, 0, 0);
            // Stats are recalculated right after, because they depend on the EVs just cleared.
            // Without this the old stat values would stay in place.
            pokemon.updateStats();
        }
    }
}
