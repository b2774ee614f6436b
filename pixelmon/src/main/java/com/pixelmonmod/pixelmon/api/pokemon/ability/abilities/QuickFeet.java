package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Quick Feet: with a primary status, the Pokémon's Speed is half as high again (and paralysis does not slow it).
 */
public class QuickFeet extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.hasNonVolatileStatus()) {
            stats[BattleStatsType.SPEED.getStatIndex()] = (int) (stats[BattleStatsType.SPEED.getStatIndex()] * 1.5);
        }
        return stats;
    }
}
