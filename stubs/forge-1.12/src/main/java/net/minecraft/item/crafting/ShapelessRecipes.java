// Stand-in for Minecraft 1.12.2's ShapelessRecipes: a recipe whose ingredients may lie anywhere in the grid.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    private final ItemStack field_77580_a;
    public final List<Ingredient> field_77579_b;
    private final String field_194138_c;

    public ShapelessRecipes(String group, ItemStack output, List<Ingredient> ingredients) {
        this.field_194138_c = group;
        this.field_77580_a = output;
        this.field_77579_b = ingredients;
    }

    /** Each filled slot takes one ingredient that accepts it, and every ingredient must be taken. */
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        List<Ingredient> left = new ArrayList<>(field_77579_b);
        for (int i = 0; i < inv.func_70302_i_(); ++i) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b())
                continue;
            boolean found = false;
            // Each stack takes the first remaining ingredient that accepts it, whereas Minecraft
            // searches for a complete pairing of stacks with ingredients.
            for (Ingredient ingredient : left)
                if (ingredient.apply(stack)) {
                    left.remove(ingredient);
                    found = true;
                    break;
                }
            if (!found)
                return false;
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return field_77580_a.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return field_77580_a;
    }
}
