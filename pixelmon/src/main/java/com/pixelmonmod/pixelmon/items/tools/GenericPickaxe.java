package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

/**
 * A pickaxe made of one of the mod's materials.
 */
public class GenericPickaxe extends PickaxeItem {
    public GenericPickaxe(Tier tier) {
        super(tier, new Item.Properties());
    }
}
