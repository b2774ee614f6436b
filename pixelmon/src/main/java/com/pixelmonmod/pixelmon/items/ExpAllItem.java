package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Shares battle experience with the whole party while switched on.
 */
public class ExpAllItem extends PixelmonItem {
    public ExpAllItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    }
}
