/*
 * Tests and sets whether a Pokémon is an egg, using the flag parsed by the boolean base class.
 * isDataMatch compares isEgg with the flag. applyData turns a non-egg into an egg while keeping
 * its level, and for false writes -1 egg cycles.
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
 * Spec: egg • egg:false
 */
public class EggRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("egg");

    public EggRequirement() {
        super(KEYS);
    }

    public EggRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new EggRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.isEgg() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // An existing egg is left alone, so its remaining egg cycles are not reset.
        if (this.value && !pokemon.isEgg()) {
            pokemon.makeEggAndKeepCurrentLevel();
        } else if (!this.value) {
            // This runs for false even when the Pokémon is already not an egg.
            pokemon.setEggCycles(-1);
        }
    }
}
