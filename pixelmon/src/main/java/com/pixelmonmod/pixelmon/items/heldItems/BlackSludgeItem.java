/*
 * Declares the black sludge held item: an uncommon HeldItem of kind blackSludge that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The black sludge held item.
 */
public class BlackSludgeItem extends HeldItem {
    public BlackSludgeItem() {
        super(EnumHeldItems.blackSludge, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
