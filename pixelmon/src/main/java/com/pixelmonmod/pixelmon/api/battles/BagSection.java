package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.items.PokeBallItem;

import net.minecraft.world.item.ItemStack;

/**
 * A pocket of the bag shown in battle.
 */
public enum BagSection {
    POKEBALLS;

    /**
     * Whether the stack belongs in this pocket.
     */
    public boolean isItem(ItemStack stack) {
        return switch (this) {
            case POKEBALLS -> stack.getItem() instanceof PokeBallItem;
        };
    }
}
