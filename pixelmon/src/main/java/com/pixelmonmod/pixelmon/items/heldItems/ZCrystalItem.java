/*
 * Ties one EnumZCrystals value to an item under the shared zCrystal held-item entry. It stacks to
 * one and has epic rarity, and only the crystal field tells the crystals apart.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A Z-Crystal that lets its holder use a Z-Move.
 */
public class ZCrystalItem extends HeldItem {
    public final EnumZCrystals crystal;

    public ZCrystalItem(EnumZCrystals crystal) {
        super(EnumHeldItems.zCrystal, new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.crystal = crystal;
    }
}
