package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The leftovers held item.
 */
public class LeftoversItem extends HeldItem {
    public LeftoversItem() {
        super(EnumHeldItems.leftovers, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
