package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The weakness policy held item.
 */
public class WeaknessPolicyItem extends HeldItem {
    public WeaknessPolicyItem() {
        super(EnumHeldItems.weaknessPolicy, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
