// Stand-in for Minecraft 1.12.2's Enchantment: a registered enchantment and its top level.
package net.minecraft.enchantment;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    private final String name;
    private final int maxLevel;

    public Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
    }

    /** getMaxLevel */
    public int func_77325_b() {
        return maxLevel;
    }

    /** getName */
    public String func_77320_a() {
        return "enchantment." + name;
    }
}
