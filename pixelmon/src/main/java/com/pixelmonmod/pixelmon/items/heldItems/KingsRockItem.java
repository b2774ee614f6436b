package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The kings rock held item.
 */
public class KingsRockItem extends HeldItem {
    public KingsRockItem() {
        super(EnumHeldItems.kingsRock, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
