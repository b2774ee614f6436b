// Stand-in for Minecraft 1.12.2's Enchantment: a registered enchantment.
package net.minecraft.enchantment;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
}
