package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumFossils;

import net.minecraft.world.item.Item;

/**
 * A cleaned fossil, ready for the fossil machine.
 */
public class FossilItem extends PixelmonItem {
    public final EnumFossils fossil;

    public FossilItem(EnumFossils fossil) {
        super(new Item.Properties());
        this.fossil = fossil;
    }

    public EnumFossils getFossil() {
        return this.fossil;
    }
}
