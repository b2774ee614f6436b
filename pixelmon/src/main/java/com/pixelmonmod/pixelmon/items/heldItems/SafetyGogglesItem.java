/*
 * Registers the item under its own held-item entry with uncommon rarity. It overrides nothing, so
 * its effect rests on HeldItem and that entry.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The safety goggles held item.
 */
public class SafetyGogglesItem extends HeldItem {
    public SafetyGogglesItem() {
        super(EnumHeldItems.safetyGoggles, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
