/*
 * Defines a rare choice held item that multiplies one battle stat by 1.5 through modifyStats. The
 * stat is chosen per instance in the constructor, so each stat needs its own item.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Raises one stat by half but locks the holder into its first move.
 */
public class ChoiceItem extends HeldItem {
    public final BattleStatsType stat;

    public ChoiceItem(BattleStatsType stat) {
        super(EnumHeldItems.choiceItem, new Item.Properties().rarity(Rarity.RARE));
        this.stat = stat;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Both the read and the write use the stat's index, and the result is truncated toward
        // zero: a Speed of 101 becomes (int) 151.5 = 151. The array is changed in place and also
        // returned.
        stats[this.stat.getStatIndex()] = (int) (stats[this.stat.getStatIndex()] * 1.5);
        return stats;
    }
}
