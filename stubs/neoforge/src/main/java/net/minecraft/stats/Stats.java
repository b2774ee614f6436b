// Stand-in for Minecraft's net.minecraft.stats.Stats (the game's stat types the code names).
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only five stat types exist here; the game's Stats also has types such as picked_up, dropped and
 * killed.
 */
public class Stats {
    public static final StatType<Block> BLOCK_MINED = makeRegistryStatType("mined", BuiltInRegistries.BLOCK);
    public static final StatType<Item> ITEM_CRAFTED = makeRegistryStatType("crafted", BuiltInRegistries.ITEM);
    public static final StatType<Item> ITEM_USED = makeRegistryStatType("used", BuiltInRegistries.ITEM);
    public static final StatType<Item> ITEM_BROKEN = makeRegistryStatType("broken", BuiltInRegistries.ITEM);
    public static final StatType<ResourceLocation> CUSTOM = makeRegistryStatType("custom", BuiltInRegistries.CUSTOM_STAT);

    private static <T> StatType<T> makeRegistryStatType(String name, Registry<T> registry) {
        Component displayName = Component.translatable("stat_type.minecraft." + name);
        return Registry.register(BuiltInRegistries.STAT_TYPE, name, new StatType<>(registry, displayName));
    }

    /** Makes sure the stat types are registered (the game does this at bootstrap). */
    public static void bootstrap() {
    }
}
