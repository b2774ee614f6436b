// Stand-in for Minecraft 1.12.2's FurnaceRecipes: smelting input to result, with the experience given.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    /**
     * Starts empty, unlike Minecraft, whose instance registers the vanilla smelting recipes on
     * creation.
     */
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();
    private final Map<ItemStack, Float> experienceList = new LinkedHashMap<>();

    /** instance */
    public static FurnaceRecipes func_77602_a() {
        return INSTANCE;
    }

    /** addSmeltingRecipe: an input that already has a result keeps it. */
    public void func_151394_a(ItemStack input, ItemStack output, float xp) {
        if (func_151395_a(input) != ItemStack.field_190927_a) {
            System.out.println("[FML] Ignored smelting recipe with conflicting input: " + input + " = " + output);
            return;
        }
        smeltingList.put(input, output);
        experienceList.put(output, xp);
    }

    /** getSmeltingResult, or EMPTY */
    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> e : smeltingList.entrySet())
            if (matches(stack, e.getKey()))
                return e.getValue();
        return ItemStack.field_190927_a;
    }

    /** getSmeltingExperience */
    public float func_151398_b(ItemStack result) {
        for (Map.Entry<ItemStack, Float> e : experienceList.entrySet())
            if (matches(result, e.getKey()))
                return e.getValue();
        return 0.0F;
    }

    /** getSmeltingList */
    public Map<ItemStack, ItemStack> func_77599_b() {
        return smeltingList;
    }

    private boolean matches(ItemStack stack, ItemStack key) {
        return key.func_77973_b() == stack.func_77973_b() && (key.func_77952_i() == 32767 || key.func_77952_i() == stack.func_77952_i());
    }
}
