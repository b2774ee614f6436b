package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Makes the holder move last.
 */
public class LaggingTailItem extends HeldItem {
    public LaggingTailItem(EnumHeldItems type) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
