/*
 * Declares the destiny knot held item: an uncommon HeldItem of kind destinyKnot that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The destiny knot held item.
 */
public class DestinyKnotItem extends HeldItem {
    public DestinyKnotItem() {
        super(EnumHeldItems.destinyKnot, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
