package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The razor fang held item.
 */
public class RazorFangItem extends HeldItem {
    public RazorFangItem() {
        super(EnumHeldItems.razorFang, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
