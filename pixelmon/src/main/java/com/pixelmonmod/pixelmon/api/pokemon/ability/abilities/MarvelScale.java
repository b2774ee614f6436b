/*
 * Multiplies the holder's Defense by 1.5 while it has a non-volatile status, editing the given
 * array in place and returning it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class MarvelScale extends AbstractAbility {
    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats)
    {
        if (user.hasNonVolatileStatus()) {
            int statIndex = BattleStatsType.DEFENSE.getStatIndex();
            // The cast truncates: a Defense of 101 becomes 151.
            stats[statIndex] = (int)((double)stats[statIndex] * 1.5D);
        }
        return stats;
    }
}
