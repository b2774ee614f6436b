/*
 * While the holder is poisoned or badly poisoned, its Attack stat is multiplied by 1.5 in the stat
 * pass.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class ToxicBoost extends AbstractAbility
{    
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.hasStatus(StatusType.Poison, StatusType.PoisonBadly)) {
            int index = BattleStatsType.ATTACK.getStatIndex();
            // The cast truncates, so 85 becomes 127 (127.5 rounded down); the array is changed in
            // place and returned.
            stats[index] = (int)(stats[index] * 1.5);
        }
        return stats;
    }
}
