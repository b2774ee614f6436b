package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The iron ball held item.
 */
public class IronBallItem extends HeldItem {
    public IronBallItem() {
        super(EnumHeldItems.ironBall, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
