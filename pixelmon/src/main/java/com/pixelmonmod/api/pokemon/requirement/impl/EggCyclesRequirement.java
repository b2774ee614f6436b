/*
 * Matches and sets a Pokémon's egg cycle count under the key "eggcycles". The integer base class
 * parses the number and createInstance wraps it in a new instance. isDataMatch needs exact
 * equality, and applyData writes the value through setEggCycles with no range check in this class.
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
 * Spec: eggcycles:5
 */
public class EggCyclesRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("eggcycles");

    /**
     * Both constructors pass 0 as the base class's second argument.
     */
    public EggCyclesRequirement() {
        super(KEYS, 0);
    }

    public EggCyclesRequirement(int value) {
        super(KEYS, 0, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new EggCyclesRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getEggCycles() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setEggCycles(this.value);
    }
}
