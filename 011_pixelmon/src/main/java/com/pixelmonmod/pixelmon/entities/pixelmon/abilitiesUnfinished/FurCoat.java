/*
 * Doubles the Defence entry of the stats array the hook receives and returns that same array.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class FurCoat extends AbilityBase {
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The array is written in place, so a Defence of 120 becomes 240 in the caller's array as
        // well as in the return value.
        stats[StatsType.Defence.getStatIndex()] *= 2;
        return stats;
    }
}
