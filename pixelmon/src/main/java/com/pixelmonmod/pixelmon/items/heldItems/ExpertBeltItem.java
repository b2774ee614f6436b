package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The expert belt held item.
 */
public class ExpertBeltItem extends HeldItem {
    public ExpertBeltItem() {
        super(EnumHeldItems.expertBelt, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
