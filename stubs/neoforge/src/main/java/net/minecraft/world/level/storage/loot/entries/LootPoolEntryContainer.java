// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer (and LootPoolEntries'
// codec): one weighted choice of a loot pool, named by its "type" (minecraft:item).
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public abstract class LootPoolEntryContainer {
    public static final Codec<LootPoolEntryContainer> CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("type", LootPoolEntryContainer::getType, LootPoolEntryContainer::codecOf));

    public abstract ResourceLocation getType();

    /** The entry's chance among the pool's entries: its weight, raised by its quality for each point of luck. */
    public abstract int getWeight(float luck);

    public abstract void createItemStack(Consumer<ItemStack> output, LootContext context);

    private static MapCodec<? extends LootPoolEntryContainer> codecOf(ResourceLocation type) {
        if (type.toString().equals("minecraft:item")) return LootItem.CODEC;
        throw new IllegalArgumentException("Unknown loot pool entry type " + type);
    }
}
