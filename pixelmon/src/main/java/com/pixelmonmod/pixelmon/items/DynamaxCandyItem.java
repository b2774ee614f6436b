/*
 * An item with rare rarity and default stacking, with no state or behaviour of its own.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Raises a Pokemon's Dynamax level.
 */
public class DynamaxCandyItem extends PixelmonItem {
    public DynamaxCandyItem() {
        super(new Item.Properties().rarity(Rarity.RARE));
    }
}
