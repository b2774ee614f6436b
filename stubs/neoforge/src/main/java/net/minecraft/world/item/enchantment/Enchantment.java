// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: an entry of the enchantment registry (the code reads none of its data).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
