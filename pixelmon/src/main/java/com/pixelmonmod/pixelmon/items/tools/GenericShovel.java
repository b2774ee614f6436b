package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;

/**
 * A shovel made of one of the mod's materials.
 */
public class GenericShovel extends ShovelItem {
    public GenericShovel(Tier tier) {
        super(tier, new Item.Properties());
    }
}
