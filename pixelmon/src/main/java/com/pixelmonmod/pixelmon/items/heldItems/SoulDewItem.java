/*
 * Registers the item under its own held-item entry with epic rarity. It overrides nothing, so its
 * effect rests on HeldItem and that entry.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The soul dew held item.
 */
public class SoulDewItem extends HeldItem {
    public SoulDewItem() {
        super(EnumHeldItems.soulDew, new Item.Properties().rarity(Rarity.EPIC));
    }
}
