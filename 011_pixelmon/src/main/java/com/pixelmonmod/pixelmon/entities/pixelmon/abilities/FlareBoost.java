package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class FlareBoost extends AbilityBase {
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.pokemon.hasStatus(StatusType.Burn)) {
            int statIndex = StatsType.SpecialAttack.getStatIndex();
            // Only while burned; the array is changed in place, and 101 Special Attack becomes 151
            // after truncation.
            stats[statIndex] = (int) (stats[statIndex] * 1.5);
        }
        return stats;
    }
}
