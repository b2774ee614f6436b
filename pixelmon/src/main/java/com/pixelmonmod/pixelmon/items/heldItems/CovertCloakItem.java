/*
 * Declares the covert cloak held item: an uncommon HeldItem of kind covertCloak that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The covert cloak held item.
 */
public class CovertCloakItem extends HeldItem {
    public CovertCloakItem() {
        super(EnumHeldItems.covertCloak, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
