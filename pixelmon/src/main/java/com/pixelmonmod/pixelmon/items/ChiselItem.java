package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * A chisel for breaking covered fossils free.
 */
public class ChiselItem extends PixelmonItem {
    public ChiselItem() {
        super(new Item.Properties().stacksTo(1).durability(64));
    }
}
