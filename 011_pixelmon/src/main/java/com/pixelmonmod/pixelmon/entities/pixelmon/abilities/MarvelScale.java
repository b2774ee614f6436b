package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class MarvelScale extends AbilityBase {
    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats)
    {
        if (user.pokemon.hasPrimaryStatus()) {
            int statIndex = StatsType.Defence.getStatIndex();
            stats[statIndex] = (int)((double)stats[statIndex] * 1.5D);
        }
        return stats;
    }
}
