package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A gym badge; one of a kind, kept in a badge case.
 */
public class BadgeItem extends PixelmonItem {
    public BadgeItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    }
}
