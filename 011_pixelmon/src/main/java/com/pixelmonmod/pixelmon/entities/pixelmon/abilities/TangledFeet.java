package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class TangledFeet extends AbilityBase
{    
    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        // Evasion gets 1.2x only while confused, truncated to int: 7 becomes 8.
        if (user.pokemon.hasStatus(StatusType.Confusion)) {
            int evasionIndex = StatsType.Evasion.getStatIndex();
            stats[evasionIndex] = (int)(stats[evasionIndex] * 1.2);
        }
        return stats;
    }
}
