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
 * The wide lens held item.
 */
public class WideLensItem extends HeldItem {
    public WideLensItem() {
        super(EnumHeldItems.wideLens, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
