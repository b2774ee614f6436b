package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The red card held item.
 */
public class RedCardItem extends HeldItem {
    public RedCardItem() {
        super(EnumHeldItems.redCard, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
