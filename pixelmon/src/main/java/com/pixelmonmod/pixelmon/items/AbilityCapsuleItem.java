package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Switches a Pokemon between its two normal abilities.
 */
public class AbilityCapsuleItem extends PixelmonItem {
    public AbilityCapsuleItem() {
        super(new Item.Properties().rarity(Rarity.RARE));
    }
}
