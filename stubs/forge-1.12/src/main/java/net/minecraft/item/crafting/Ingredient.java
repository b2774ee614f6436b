// Stand-in for Minecraft 1.12.2's Ingredient: the stacks one recipe slot accepts.
package net.minecraft.item.crafting;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ingredient {
    /** EMPTY: accepts only an empty slot. */
    public static final Ingredient field_193370_a = new Ingredient(new ItemStack[0]) {
        @Override
        public boolean apply(ItemStack stack) {
            return stack.func_190926_b();
        }
    };

    private final ItemStack[] field_193371_b;

    protected Ingredient(ItemStack... stacks) {
        this.field_193371_b = stacks;
    }

    /** fromItems */
    public static Ingredient func_193367_a(Item... items) {
        ItemStack[] stacks = new ItemStack[items.length];
        for (int i = 0; i < items.length; ++i)
            stacks[i] = new ItemStack(items[i]);
        return func_193369_a(stacks);
    }

    /** fromStacks */
    public static Ingredient func_193369_a(ItemStack... stacks) {
        for (ItemStack stack : stacks)
            if (!stack.func_190926_b())
                return new Ingredient(stacks);
        return field_193370_a;
    }

    /** Same item, and same metadata unless the ingredient takes any (32767). */
    public boolean apply(ItemStack stack) {
        if (stack == null)
            return false;
        for (ItemStack s : field_193371_b)
            if (s.func_77973_b() == stack.func_77973_b() && (s.func_77952_i() == 32767 || s.func_77952_i() == stack.func_77952_i()))
                return true;
        return false;
    }
}
