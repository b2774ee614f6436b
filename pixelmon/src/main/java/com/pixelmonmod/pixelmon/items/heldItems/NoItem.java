package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Stands for "no held item" where an item is needed.
 */
public class NoItem extends HeldItem {
    public NoItem() {
        super(EnumHeldItems.other, new Item.Properties().rarity(Rarity.COMMON));
    }
}
