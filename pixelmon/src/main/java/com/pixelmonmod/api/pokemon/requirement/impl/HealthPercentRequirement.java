/*
 * Defines a Pokemon spec requirement on health as a whole-number percentage, keyed "hppercent",
 * with the shared integer requirement base given a default of 100. A Pokemon matches only at
 * exactly the stored percentage, and applying the requirement writes that percentage to the
 * Pokemon.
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
 * Spec: hppercent:00
 */
public class HealthPercentRequirement extends
        AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("hppercent");

    private static final int DEFAULT_VALUE = 100;

    public HealthPercentRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public HealthPercentRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new HealthPercentRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Exact comparison: a stored 50 does not match a Pokemon at 49 or 51, so this is neither a
        // range nor a threshold.
        return pixelmon.getHealthPercentage() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setPendingHealthPercentage(this.value);
        pixelmon.setHealthPercentage(this.value);
    }
}
