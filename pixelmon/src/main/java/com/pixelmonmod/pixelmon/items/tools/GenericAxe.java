package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * A axe made of one of the mod's materials.
 */
public class GenericAxe extends AxeItem {
    public GenericAxe(Tier tier) {
        super(tier, new Item.Properties());
    }
}
