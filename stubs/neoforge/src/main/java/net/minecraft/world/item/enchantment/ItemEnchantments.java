// Stand-in for Minecraft's net.minecraft.world.item.enchantment.ItemEnchantments: the enchantments of a stack and their levels.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public boolean isEmpty() {
        return levels.isEmpty();
    }

    /** These enchantments with this one at the higher of its level and the given one (the game's Mutable.upgrade). */
    public ItemEnchantments upgrade(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> upgraded = new LinkedHashMap<>(levels);
        if (level > 0) upgraded.merge(enchantment, level, Math::max);
        return new ItemEnchantments(upgraded);
    }
}
