package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.BadgeCaseColor;

import net.minecraft.world.item.Item;

/**
 * Holds a player's badges.
 */
public class BadgeCaseItem extends PixelmonItem {
    public final BadgeCaseColor color;

    public BadgeCaseItem(BadgeCaseColor color) {
        super(new Item.Properties().stacksTo(1));
        this.color = color;
    }
}
