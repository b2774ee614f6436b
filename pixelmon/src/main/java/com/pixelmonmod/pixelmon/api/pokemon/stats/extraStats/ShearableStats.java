/*
 * Wool as a counter from 0 to MAX_GROWTH_STAGE: shear resets it to 0, grow adds one stage per
 * call, and only the full stage counts as shearable. A new instance starts full.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.network.chat.Component;

/**
 * How far a shearable Pokémon's wool has grown back (0 is freshly shorn).
 */
public class ShearableStats extends ExtraStats {

    public static final int MAX_GROWTH_STAGE = 4;

    public int growthStage = MAX_GROWTH_STAGE;

    public boolean isShearable() {
        return this.growthStage >= MAX_GROWTH_STAGE;
    }

    public void shear() {
        this.growthStage = 0;
    }

    public void grow() {
        // Capped, so growing a full coat changes nothing; from 0 it takes four calls to be
        // shearable again.
        this.growthStage = Math.min(MAX_GROWTH_STAGE, this.growthStage + 1);
    }

    @Override
    public int getValue() {
        return this.growthStage;
    }

    @Override
    public void setValue(int value) {
        // Clamped to 0..4: 7 gives 4 and -2 gives 0.
        this.growthStage = Math.max(0, Math.min(MAX_GROWTH_STAGE, value));
    }

    @Override
    public Component getValueName() {
        return Component.translatable("gui.pokemoneditor.extrastats.growthstage");
    }

    @Override
    public ExtraStats copy() {
        ShearableStats copy = new ShearableStats();
        copy.growthStage = this.growthStage;
        return copy;
    }
}
