// Stand-in for Minecraft 1.12.2's EnchantmentHelper: reads enchantment levels off stacks.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;

public class EnchantmentHelper {
    /** getEnchantmentLevel: 0 for an empty stack or one without it. */
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b())
            return 0;
        return stack.enchantmentLevels().getOrDefault(enchantment, 0);
    }
}
