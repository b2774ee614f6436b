package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Makes the holder move last.
 */
public class LaggingTailItem extends HeldItem {
    public LaggingTailItem(EnumHeldItems type) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * The holder moves last among the Pokémon using moves of the same priority (a fractional priority below
     * its move's; it does not add to another fractional change such as Stall's).
     */
    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        if (fractional.isTrue()) {
            return priority;
        }
        fractional.setValue(true);
        return priority - 0.2f;
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
