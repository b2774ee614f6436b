package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * The lower half of a Poke Ball, before a lid is put on.
 */
public class BallBaseItem extends PixelmonItem {
    public BallBaseItem() {
        super(new Item.Properties());
    }
}
