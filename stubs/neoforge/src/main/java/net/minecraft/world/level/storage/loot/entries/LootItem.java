// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootItem: an entry that gives one of an
// item, changed by its functions.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Entries here carry no conditions, so every entry is in the draw, whereas in Minecraft an entry
 * is only drawn once its conditions pass.
 */
public class LootItem extends LootPoolEntryContainer {
    public static final MapCodec<LootItem> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("name").forGetter(entry -> entry.item),
            Codec.INT.optionalFieldOf("weight", 1).forGetter(entry -> entry.weight),
            Codec.INT.optionalFieldOf("quality", 0).forGetter(entry -> entry.quality),
            LootItemFunction.CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(entry -> entry.functions)
    ).apply(instance, LootItem::new));

    private final Holder<Item> item;
    private final int weight;
    private final int quality;
    private final List<LootItemFunction> functions;

    LootItem(Holder<Item> item, int weight, int quality, List<LootItemFunction> functions) {
        this.item = item;
        this.weight = weight;
        this.quality = quality;
        this.functions = functions;
    }

    @Override
    public ResourceLocation getType() {
        return ResourceLocation.withDefaultNamespace("item");
    }

    @Override
    public int getWeight(float luck) {
        return Math.max(Mth.floor(weight + quality * luck), 0);
    }

    @Override
    public void createItemStack(Consumer<ItemStack> output, LootContext context) {
        ItemStack stack = new ItemStack(item.value());
        for (LootItemFunction function : functions) stack = function.apply(stack, context);
        output.accept(stack);
    }
}
