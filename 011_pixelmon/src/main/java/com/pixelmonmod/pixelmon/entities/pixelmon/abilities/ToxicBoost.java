package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class ToxicBoost extends AbilityBase
{    
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Regular or bad poison gives Attack 1.5x, truncated: 55 becomes 82.
        if (user.pokemon.hasStatus(StatusType.Poison, StatusType.PoisonBadly)) {
            int index = StatsType.Attack.getStatIndex();
            stats[index] = (int)(stats[index] * 1.5);
        }
        return stats;
    }
}
