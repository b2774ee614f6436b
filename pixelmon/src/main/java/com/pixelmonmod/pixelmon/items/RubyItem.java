package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A ruby of the lake guardians.
 */
public class RubyItem extends PixelmonItem {
    public RubyItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    }
}
