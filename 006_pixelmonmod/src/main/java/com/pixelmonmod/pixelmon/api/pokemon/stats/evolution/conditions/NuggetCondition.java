/*
 * Evolution condition that passes once the Pokémon's extra stats are Meltan stats recording at
 * least the required number of nuggets fed. The description reports that number.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MeltanStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.util.text.IFormattableTextComponent;

public class NuggetCondition extends EvoCondition {
    /**
     * Required nugget count, set directly or through the int constructor. At 0, any Meltan stats
     * pass.
     */
    public int nuggets;

    public NuggetCondition() {
        super("nuggets");
    }

    public NuggetCondition(int nuggets) {
        this();
        this.nuggets = nuggets;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        ExtraStats extraStats = pixelmon.getPokemon().getExtraStats();
        // The instanceof test makes null or any other extra-stats type fail before the cast is
        // reached.
        return extraStats instanceof MeltanStats && ((MeltanStats)extraStats).nuggetsFed >= nuggets;
    }

    @Override
    public IFormattableTextComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.oressmelted", nuggets);
    }
}
