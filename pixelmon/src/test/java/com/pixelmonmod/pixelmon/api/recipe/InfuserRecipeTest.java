/*
 * Checks that an infuser recipe matches its ingredients in any slot order and rejects inputs with
 * an empty slot or a repeated ingredient. It also checks that changing an assembled result leaves
 * the recipe's own result untouched.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class InfuserRecipeTest {
    @Test
    void ingredientsMatchInAnyOrderAndNothingElseMayBeIn() {
        InfuserRecipe recipe = new InfuserRecipe(List.of(Items.APPLE, Items.GLASS_BOTTLE), new ItemStack(Items.HONEY_BOTTLE));

        // matches is given a null level, so it must decide from the input alone.
        assertTrue(recipe.matches(new InfuserRecipeInput(List.of(new ItemStack(Items.GLASS_BOTTLE), new ItemStack(Items.APPLE))), null));
        // An empty slot fails, so every ingredient must be present. Two apples fail, so one
        // ingredient can't count twice in place of the bottle.
        assertFalse(recipe.matches(new InfuserRecipeInput(List.of(new ItemStack(Items.APPLE), ItemStack.EMPTY)), null));
        assertFalse(recipe.matches(new InfuserRecipeInput(List.of(new ItemStack(Items.APPLE), new ItemStack(Items.APPLE))), null));

        ItemStack made = recipe.assemble(new InfuserRecipeInput(List.of()), RegistryAccess.EMPTY);
        // The result is shrunk to 0, yet getResultItem still has 1, so the returned stack is not
        // the recipe's own.
        made.shrink(1);
        assertEquals(1, recipe.getResultItem(RegistryAccess.EMPTY).getCount());
    }
}
