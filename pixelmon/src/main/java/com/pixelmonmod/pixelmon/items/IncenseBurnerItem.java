package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Burns incense to draw Pokemon to the player.
 */
public class IncenseBurnerItem extends PixelmonItem {
    public IncenseBurnerItem() {
        super(new Item.Properties().stacksTo(1));
    }
}
