/*
 * Defines a held item whose stat hook raises the holder's accuracy entry in the stat array by ten
 * percent.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemWideLens extends ItemHeld
{

    public ItemWideLens()
    {
        super(EnumHeldItems.wideLens, "WideLens");
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats)
    {
        // The compound assignment multiplies in double and then truncates back to int, so 100
        // becomes 110 and 95 becomes 104; the caller's array is changed in place and returned.
        stats[StatsType.Accuracy.getStatIndex()] *= 1.10;
        return stats;
    }
}
