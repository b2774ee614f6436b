package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The focus band held item.
 */
public class FocusBandItem extends HeldItem {
    public FocusBandItem() {
        super(EnumHeldItems.focusband, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
