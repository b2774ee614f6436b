package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A Battle Frontier symbol, won from a frontier brain.
 */
public class SymbolItem extends PixelmonItem {
    public SymbolItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }
}
