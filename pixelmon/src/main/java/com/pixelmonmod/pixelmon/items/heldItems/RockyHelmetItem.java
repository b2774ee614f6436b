package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The rocky helmet held item.
 */
public class RockyHelmetItem extends HeldItem {
    public RockyHelmetItem() {
        super(EnumHeldItems.rockyHelmet, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
