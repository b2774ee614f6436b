package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Revives and fully heals the whole party.
 */
public class SacredAshItem extends PixelmonItem {
    public SacredAshItem() {
        super(new Item.Properties().rarity(Rarity.EPIC));
    }
}
