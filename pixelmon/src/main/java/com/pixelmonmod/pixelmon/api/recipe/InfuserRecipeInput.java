/*
 * Adapts the slot list to RecipeInput; getItem and size read the list directly, empty stacks
 * included, so an out-of-range index throws from the list.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * The items in an infuser's input slots.
 */
public record InfuserRecipeInput(List<ItemStack> items) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
