package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A wrapped present that opens into a random reward.
 */
public class GiftItem extends PixelmonItem {
    public GiftItem() {
        super(new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
