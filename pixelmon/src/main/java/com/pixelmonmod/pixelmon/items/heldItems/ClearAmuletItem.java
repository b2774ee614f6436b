package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The clear amulet held item.
 */
public class ClearAmuletItem extends HeldItem {
    public ClearAmuletItem() {
        super(EnumHeldItems.clearAmulet, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
