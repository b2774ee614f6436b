/*
 * Defines the iron ball, which halves the holder's Speed through modifyStats. It also reports
 * itself as an item with a negative effect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The iron ball held item.
 */
public class IronBallItem extends HeldItem {
    public IronBallItem() {
        super(EnumHeldItems.ironBall, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * The holder's Speed is halved (and it is grounded, see PixelmonWrapper.isAirborne).
     */
    @Override
    public int[] modifyStats(PixelmonWrapper pw, int[] stats) {
        // Integer division rounds down: a Speed of 75 becomes 37, and a Speed of 1 becomes 0.
        stats[BattleStatsType.SPEED.getStatIndex()] /= 2;
        return stats;
    }

    @Override
    public boolean hasNegativeEffect() {
        // Marks the item as a drawback for its holder, not a benefit.
        return true;
    }
}
