package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Shows a Pokemon sprite; used for icons.
 */
public class SpriteItem extends PixelmonItem {
    public SpriteItem() {
        super(new Item.Properties());
    }
}
