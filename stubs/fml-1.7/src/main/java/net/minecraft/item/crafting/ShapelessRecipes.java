// Stand-in for Minecraft 1.7.10's ShapelessRecipes: matches when the grid holds exactly the ingredients, anywhere.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipes implements IRecipe {
    private final ItemStack field_77580_a;
    public final List<ItemStack> field_77579_b;

    public ShapelessRecipes(ItemStack output, List<ItemStack> ingredients) {
        this.field_77580_a = output;
        this.field_77579_b = ingredients;
    }

    public boolean func_77569_a(InventoryCrafting grid, World world) {
        List<ItemStack> missing = new ArrayList<ItemStack>(field_77579_b);
        // Every slot of the grid is scanned by index here, while Minecraft reads only the top-left
        // three-by-three cells, so grids larger than three a side can match differently.
        for (int i = 0; i < grid.func_70302_i_(); ++i) {
            ItemStack stack = grid.func_70301_a(i);
            if (stack == null) {
                continue;
            }
            boolean found = false;
            for (ItemStack wanted : missing) {
                if (stack.func_77973_b() == wanted.func_77973_b()
                        && (wanted.func_77960_j() == 32767 || stack.func_77960_j() == wanted.func_77960_j())) {
                    found = true;
                    missing.remove(wanted);
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return missing.isEmpty();
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        return field_77580_a.func_77946_l();
    }

    public ItemStack func_77571_b() {
        return field_77580_a;
    }
}
