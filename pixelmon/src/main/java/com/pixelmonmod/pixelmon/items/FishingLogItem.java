package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Records the Pokemon a player has fished up.
 */
public class FishingLogItem extends PixelmonItem {
    public FishingLogItem() {
        super(new Item.Properties().stacksTo(1));
    }
}
