// Stand-in for Minecraft's LootTable: its pools, read from data/<namespace>/loot_table/<path>.json; a roll runs each pool.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final ResourceKey<Registry<LootTable>> REGISTRY_KEY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("loot_table"));
    /** A table with no pools: rolls nothing. */
    public static final LootTable EMPTY = new LootTable(ResourceLocation.withDefaultNamespace("empty"));
    public static final Codec<LootTable> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LootPool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(table -> table.pools)
    ).apply(instance, LootTable::new));

    private final List<LootPool> pools;

    /** The stacks one roll of the table gives, drawn with the level's random and the roller's luck. */
    public List<ItemStack> getRandomItems(LootParams params) {
        LootContext context = new LootContext(params.getParams(), params.getLevel().getRandom(), params.getLuck());
        List<ItemStack> stacks = new ArrayList<>();
        // a stack over its item's size comes out as full stacks and the rest
        for (LootPool pool : pools) pool.addRandomItems(stack -> {
            while (stack.getCount() > stack.getMaxStackSize()) stacks.add(stack.split(stack.getMaxStackSize()));
            if (!stack.isEmpty()) stacks.add(stack);
        }, context);
        return stacks;
    }

    private ResourceLocation lootTableId;

    public LootTable(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
        this.pools = List.of();
    }

    private LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    /** NeoForge: the id the table was loaded under. */
    public ResourceLocation getLootTableId() {
        return lootTableId;
    }

    public void setLootTableId(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }
}
