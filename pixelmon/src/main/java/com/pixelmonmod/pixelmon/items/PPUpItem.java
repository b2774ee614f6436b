package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Raises the maximum PP of a move; the max version raises it fully.
 */
public class PPUpItem extends PixelmonItem {
    public final boolean max;

    public PPUpItem(boolean max) {
        super(new Item.Properties().rarity(Rarity.RARE));
        this.max = max;
    }
}
