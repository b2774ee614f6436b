// Stand-in for Minecraft 1.7.10's CraftingManager: the recipe list and finding the recipe a crafting grid matches.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager {
    /**
     * This starts with no recipes, while the game's manager is built with its own recipes already
     * in it.
     */
    private static CraftingManager field_77598_a = new CraftingManager();

    private final List<IRecipe> field_77597_b = new ArrayList<IRecipe>();

    public static CraftingManager func_77594_a() {
        return field_77598_a;
    }

    /**
     * A Block ingredient throws here; the game's method accepts one.
     */
    public void func_77596_b(ItemStack output, Object... ingredients) {
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (Object ingredient : ingredients) {
            if (ingredient instanceof ItemStack) {
                list.add(((ItemStack) ingredient).func_77946_l());
            } else if (ingredient instanceof Item) {
                list.add(new ItemStack((Item) ingredient));
            } else {
                throw new IllegalArgumentException("Invalid shapeless recipe: unknown type " + ingredient.getClass().getName() + "!");
            }
        }
        field_77597_b.add(new ShapelessRecipes(output, list));
    }

    public ItemStack func_82787_a(InventoryCrafting grid, World world) {
        for (IRecipe recipe : field_77597_b) {
            if (recipe.func_77569_a(grid, world)) {
                return recipe.func_77572_b(grid);
            }
        }
        return null;
    }

    /** A new game starts with only the recipes registered again (the launcher calls this). */
    public static void reset() {
        field_77598_a = new CraftingManager();
    }
}
