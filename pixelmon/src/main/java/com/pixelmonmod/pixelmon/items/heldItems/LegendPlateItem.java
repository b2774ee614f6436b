/*
 * Declares the plate that lets Arceus take any type as an epic HeldItem of the generic kind other,
 * with no battle hooks of its own.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The plate that lets Arceus take any type.
 */
public class LegendPlateItem extends HeldItem {
    public LegendPlateItem() {
        super(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC));
    }
}
