/*
 * Registers the item under its own held-item entry with uncommon rarity. Its one override reports
 * that holding it has a negative effect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The sticky barb held item.
 */
public class StickyBarbItem extends HeldItem {
    public StickyBarbItem() {
        super(EnumHeldItems.stickyBarb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * Answers true unconditionally, whatever the holder or battle state.
     */
    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
