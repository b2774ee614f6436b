/*
 * A single-stack, epic-rarity item that stores a dimension name as a plain string, set once at
 * construction; it defines no use behaviour itself.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Takes the player to the named dimension.
 */
public class TeleporterItem extends PixelmonItem {
    public final String dimension;

    public TeleporterItem(String dimension) {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.dimension = dimension;
    }
}
