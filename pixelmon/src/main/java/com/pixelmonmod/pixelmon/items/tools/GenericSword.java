package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * A sword made of one of the mod's materials.
 */
public class GenericSword extends SwordItem {
    public GenericSword(Tier tier) {
        super(tier, new Item.Properties());
    }
}
