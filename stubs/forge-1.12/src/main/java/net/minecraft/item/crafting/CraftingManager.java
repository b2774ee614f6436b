// Stand-in for Minecraft 1.12.2's CraftingManager: finds the registered recipe a crafting grid matches.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CraftingManager {
    /** findMatchingRecipe: the first registered recipe that matches, or null. */
    public static IRecipe func_192413_b(InventoryCrafting grid, World world) {
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValuesCollection())
            if (recipe.func_77569_a(grid, world))
                return recipe;
        return null;
    }
}
