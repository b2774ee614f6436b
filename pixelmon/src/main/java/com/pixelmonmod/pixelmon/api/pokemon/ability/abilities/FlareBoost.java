/*
 * While the holder has a Burn status, multiplies the special attack entry of the stat array by 1.5
 * in place and returns that same array.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class FlareBoost extends AbstractAbility {
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.hasStatus(StatusType.Burn)) {
            int statIndex = BattleStatsType.SPECIAL_ATTACK.getStatIndex();
            // The cast truncates after scaling, so 101 becomes 151.
            stats[statIndex] = (int) (stats[statIndex] * 1.5);
        }
        return stats;
    }
}
