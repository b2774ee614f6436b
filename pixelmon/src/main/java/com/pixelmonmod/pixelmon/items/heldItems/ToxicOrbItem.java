package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The toxic orb held item.
 */
public class ToxicOrbItem extends HeldItem {
    public ToxicOrbItem() {
        super(EnumHeldItems.toxicOrb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
