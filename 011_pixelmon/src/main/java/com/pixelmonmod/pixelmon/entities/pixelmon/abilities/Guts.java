package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class Guts extends AbilityBase {
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Any primary status qualifies, not only burn; Attack is scaled by 1.5 and truncated, so
        // 99 becomes 148.
        if (user.pokemon.hasPrimaryStatus()) {
            int statIndex = StatsType.Attack.getStatIndex();
            stats[statIndex] = (int) (stats[statIndex] * 1.5);
        }
        return stats;
    }
}
