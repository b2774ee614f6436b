package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * An item whose only use is to be sold.
 */
public class ValuableItem extends PixelmonItem {
    public ValuableItem() {
        super(new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
