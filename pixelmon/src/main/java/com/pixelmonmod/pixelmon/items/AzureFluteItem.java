package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The flute that calls the Alpha Pokemon.
 */
public class AzureFluteItem extends PixelmonItem {
    public AzureFluteItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }
}
