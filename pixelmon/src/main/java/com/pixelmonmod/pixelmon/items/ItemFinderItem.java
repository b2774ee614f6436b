package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Points the player towards hidden items nearby.
 */
public class ItemFinderItem extends PixelmonItem {
    public ItemFinderItem() {
        super(new Item.Properties().stacksTo(1));
    }
}
