package com.pixelmonmod.pixelmon.api.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

/**
 * An infuser recipe: the items put in (in any order, one of each listed) and the item made.
 */
public class InfuserRecipe implements Recipe<InfuserRecipeInput> {
    private final List<Item> ingredients;
    private final ItemStack result;

    public InfuserRecipe(List<Item> ingredients, ItemStack result) {
        this.ingredients = List.copyOf(ingredients);
        this.result = result;
    }

    public List<Item> getIngredientItems() {
        return this.ingredients;
    }

    /**
     * Whether the filled input slots hold exactly the ingredients, in any order.
     */
    @Override
    public boolean matches(InfuserRecipeInput input, Level level) {
        List<Item> remaining = new ArrayList<>(this.ingredients);
        for (ItemStack stack : input.items()) {
            if (!stack.isEmpty() && !remaining.remove(stack.getItem())) {
                return false;
            }
        }
        return remaining.isEmpty();
    }

    @Override
    public ItemStack assemble(InfuserRecipeInput input, HolderLookup.Provider registries) {
        return this.result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return this.result;
    }
}
