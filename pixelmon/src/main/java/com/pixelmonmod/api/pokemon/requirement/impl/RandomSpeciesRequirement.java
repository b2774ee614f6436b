/*
 * Replaces the species with a random one from PixelmonSpecies when applied with a true value. It
 * never filters anything out, since isDataMatch returns true for any Pokémon.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.Set;

/**
 * Spec: random (a random species when the spec is applied; matches any Pokémon)
 */
public class RandomSpeciesRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("random", "randomspecies");

    public RandomSpeciesRequirement() {
        super(KEYS);
    }

    public RandomSpeciesRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new RandomSpeciesRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // With a false value, applying does nothing.
        if (this.value) {
            // The second argument is true, just as SpeciesRequirement passes when it changes the
            // species.
            pokemon.setSpecies(PixelmonSpecies.getRandomSpecies(), true);
        }
    }

    /**
     * Returns the same priority, 0, as SpeciesRequirement, so both species-changing requirements
     * sit at one level of the ordering.
     */
    @Override
    public int getPriority() {
        return 0;
    }
}
