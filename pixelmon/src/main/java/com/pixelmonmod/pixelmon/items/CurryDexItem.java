package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Lists the curries a player has cooked.
 */
public class CurryDexItem extends PixelmonItem {
    public CurryDexItem() {
        super(new Item.Properties().stacksTo(1));
    }
}
