/*
 * Declares the eject button held item: an uncommon HeldItem of kind ejectButton that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The eject button held item.
 */
public class EjectButtonItem extends HeldItem {
    public EjectButtonItem() {
        super(EnumHeldItems.ejectButton, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
