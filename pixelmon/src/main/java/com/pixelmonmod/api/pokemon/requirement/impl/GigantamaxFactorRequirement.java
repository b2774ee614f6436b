/*
 * Tests and sets whether a Pokémon carries the Gigantamax factor, a boolean read through
 * hasGigantamaxFactor and written through setGigantamaxFactor. The boolean base class parses the
 * flag and createInstance wraps it in a new instance. Matching is plain equality, and applying
 * writes the flag regardless of the current state.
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
 * Spec: gmaxfactor
 */
public class GigantamaxFactorRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("gmaxfactor", "gigantamaxfactor");

    public GigantamaxFactorRequirement() {
        super(KEYS);
    }

    public GigantamaxFactorRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new GigantamaxFactorRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.hasGigantamaxFactor() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // This sets the factor in both directions and makes no check on the species or form.
        pokemon.setGigantamaxFactor(this.value);
    }
}
