/*
 * Declares the mental herb held item: an uncommon HeldItem of kind mentalHerb that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The mental herb held item.
 */
public class MentalHerbItem extends HeldItem {
    public MentalHerbItem() {
        super(EnumHeldItems.mentalHerb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
