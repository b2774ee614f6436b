package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The flame orb held item.
 */
public class FlameOrbItem extends HeldItem {
    public FlameOrbItem() {
        super(EnumHeldItems.flameOrb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
