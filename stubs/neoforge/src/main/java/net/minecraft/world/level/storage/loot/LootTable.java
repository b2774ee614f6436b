// Stand-in for Minecraft's LootTable: only the type that loot table keys name.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class LootTable {
    public static final ResourceKey<Registry<LootTable>> REGISTRY_KEY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("loot_table"));
    /** A table with no pools: rolls nothing. */
    public static final LootTable EMPTY = new LootTable(ResourceLocation.withDefaultNamespace("empty"));

    /** The stacks one roll of the table gives; the stand-in loads no loot table files, so its tables have no pools and give none. */
    public java.util.List<net.minecraft.world.item.ItemStack> getRandomItems(LootParams params) {
        return new java.util.ArrayList<>();
    }

    private ResourceLocation lootTableId;

    public LootTable(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }

    /** NeoForge: the id the table was loaded under. */
    public ResourceLocation getLootTableId() {
        return lootTableId;
    }

    public void setLootTableId(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }
}
