package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Waters berry trees so that they grow.
 */
public class WailmerPailItem extends PixelmonItem {
    public WailmerPailItem() {
        super(new Item.Properties().stacksTo(1));
    }
}
