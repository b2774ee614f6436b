/*
 * Declares the float stone held item: an uncommon HeldItem of kind floatStone that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The float stone held item.
 */
public class FloatStoneItem extends HeldItem {
    public FloatStoneItem() {
        super(EnumHeldItems.floatStone, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
