/*
 * Raises the attack entry of the stat array by half, in place, whenever the holder has any
 * non-volatile status, and returns the array it received.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class Guts extends AbstractAbility {
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.hasNonVolatileStatus()) {
            int statIndex = BattleStatsType.ATTACK.getStatIndex();
            // The cast truncates, so 55 becomes 82.
            stats[statIndex] = (int) (stats[statIndex] * 1.5);
        }
        return stats;
    }
}
