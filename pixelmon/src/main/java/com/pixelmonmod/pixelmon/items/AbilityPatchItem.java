package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Switches a Pokemon to its hidden ability.
 */
public class AbilityPatchItem extends PixelmonItem {
    public AbilityPatchItem() {
        super(new Item.Properties().rarity(Rarity.EPIC));
    }
}
