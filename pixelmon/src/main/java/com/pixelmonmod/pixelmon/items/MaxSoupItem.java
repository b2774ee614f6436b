package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Soup that gives a Pokemon the Gigantamax factor.
 */
public class MaxSoupItem extends PixelmonItem {
    public MaxSoupItem() {
        super(new Item.Properties().rarity(Rarity.RARE));
    }
}
