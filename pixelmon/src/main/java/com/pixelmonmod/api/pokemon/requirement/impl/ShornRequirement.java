/*
 * Reads and sets whether a woolly Pokémon is shorn, using the growth stage held in its
 * ShearableStats. Stage 0 means shorn.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.ShearableStats;

import java.util.Set;

/**
 * Spec: shorn • shorn:false (for Pokémon with wool)
 */
public class ShornRequirement extends AbstractBooleanPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("shorn", "sheared");

    public ShornRequirement() {
        super(KEYS);
    }

    public ShornRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new ShornRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A Pokémon whose extra stats are not ShearableStats fails both shorn and shorn:false.
        return pokemon.getExtraStats() instanceof ShearableStats stats && (stats.growthStage == 0) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (pokemon.getExtraStats() instanceof ShearableStats stats) {
            // shorn:false sets the full MAX_GROWTH_STAGE, even though any stage above 0 already
            // matches shorn:false.
            stats.growthStage = this.value ? 0 : ShearableStats.MAX_GROWTH_STAGE;
            // The Pokémon is marked dirty because the stage field is written directly and not
            // through a setter.
            pokemon.markDirty();
        }
    }
}
