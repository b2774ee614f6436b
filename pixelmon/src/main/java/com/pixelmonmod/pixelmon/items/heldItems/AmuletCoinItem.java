package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Doubles the prize money of a battle the holder takes part in.
 */
public class AmuletCoinItem extends HeldItem {
    public AmuletCoinItem(EnumHeldItems type) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
