/*
 * Matches and sets the wool growth stage of Pokémon whose extra stats are ShearableStats. The
 * integer base class parses the number and createInstance wraps it in a new instance. isDataMatch
 * reads the growthStage field and applyData writes through setValue, and both ignore Pokémon whose
 * extra stats are missing or of another type.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.ShearableStats;

import java.util.Set;

/**
 * Spec: growthstage:2 (wool growth of Pokémon with wool, 0 to 4)
 */
public class GrowthStageRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("growthstage");

    /**
     * ShearableStats.MAX_GROWTH_STAGE is the base class's second argument in both constructors.
     */
    public GrowthStageRequirement() {
        super(KEYS, ShearableStats.MAX_GROWTH_STAGE);
    }

    public GrowthStageRequirement(int value) {
        super(KEYS, ShearableStats.MAX_GROWTH_STAGE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new GrowthStageRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // instanceof is false for null, so a Pokémon without extra stats never matches.
        return pokemon.getExtraStats() instanceof ShearableStats stats && stats.growthStage == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (pokemon.getExtraStats() instanceof ShearableStats stats) {
            stats.setValue(this.value);
            // markDirty runs only after a value has been written to shearable stats.
            pokemon.markDirty();
        }
    }
}
