/*
 * Matches and sets a Pokémon's experience value under "exp" or "experience". The integer base
 * class parses the number and createInstance wraps it in a new instance. isDataMatch requires
 * exact equality with getExperience, and applyData writes the value through setExperience.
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
 * Spec: exp:100 (experience towards the next level)
 */
public class ExpRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("exp", "experience");

    /**
     * Both constructors pass 0 as the base class's second argument; the one-argument form also
     * sets the value to compare and write.
     */
    public ExpRequirement() {
        super(KEYS, 0);
    }

    public ExpRequirement(int value) {
        super(KEYS, 0, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new ExpRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getExperience() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setExperience(this.value);
    }
}
