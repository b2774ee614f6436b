/*
 * A plain item limited to one per stack with epic rarity; it adds no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Places a raid den.
 */
public class SpawnDenItem extends PixelmonItem {
    public SpawnDenItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }
}
