package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Marvel Scale: with a primary status, the Pokémon's Defence is half as high again.
 */
public class MarvelScale extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.hasNonVolatileStatus()) {
            stats[BattleStatsType.DEFENSE.getStatIndex()] = (int) (stats[BattleStatsType.DEFENSE.getStatIndex()] * 1.5);
        }
        return stats;
    }
}
