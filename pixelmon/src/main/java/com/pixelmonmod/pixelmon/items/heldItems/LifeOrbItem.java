package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The life orb held item.
 */
public class LifeOrbItem extends HeldItem {
    public LifeOrbItem() {
        super(EnumHeldItems.lifeorb, new Item.Properties().rarity(Rarity.RARE));
    }
}
