package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The blunder policy held item.
 */
public class BlunderPolicyItem extends HeldItem {
    public BlunderPolicyItem() {
        super(EnumHeldItems.blunderPolicy, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
