/*
 * A plain item with default properties and no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Places a Pokemon painting.
 */
public class PaintingItem extends PixelmonItem {
    public PaintingItem() {
        super(new Item.Properties());
    }
}
