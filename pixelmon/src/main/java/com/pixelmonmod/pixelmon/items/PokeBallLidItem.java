package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * The upper half of a Poke Ball.
 */
public class PokeBallLidItem extends PixelmonItem {
    public PokeBallLidItem() {
        super(new Item.Properties());
    }
}
