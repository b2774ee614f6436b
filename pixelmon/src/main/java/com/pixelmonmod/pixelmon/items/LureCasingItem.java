package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * An empty casing that a lure is made from.
 */
public class LureCasingItem extends PixelmonItem {
    public LureCasingItem() {
        super(new Item.Properties());
    }
}
