package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Stores the Zygarde cells and cores a player collects.
 */
public class ZygardeCubeItem extends PixelmonItem {
    public ZygardeCubeItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }
}
