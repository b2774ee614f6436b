package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * A hoe made of one of the mod's materials.
 */
public class GenericHoe extends HoeItem {
    public GenericHoe(Tier tier) {
        super(tier, new Item.Properties());
    }
}
