package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Data from which a Porygon is made.
 */
public class PorygonItem extends PixelmonItem {
    public PorygonItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    }
}
