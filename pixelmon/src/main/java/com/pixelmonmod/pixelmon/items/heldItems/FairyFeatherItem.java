/*
 * Declares the fairy feather held item: an uncommon HeldItem of kind fairyFeather that overrides
 * no battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The fairy feather held item.
 */
public class FairyFeatherItem extends HeldItem {
    public FairyFeatherItem() {
        super(EnumHeldItems.fairyFeather, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
