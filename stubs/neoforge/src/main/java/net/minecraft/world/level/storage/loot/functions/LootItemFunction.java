// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.LootItemFunction (and LootItemFunctions'
// codec): changes a stack a loot entry made, named by its "function" (minecraft:set_count).
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    Codec<LootItemFunction> CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("function", LootItemFunction::getType, LootItemFunction::codecOf));

    ResourceLocation getType();

    private static MapCodec<? extends LootItemFunction> codecOf(ResourceLocation type) {
        // Only minecraft:set_count is known here, and any other name throws, whereas Minecraft
        // reads every registered function type.
        if (type.toString().equals("minecraft:set_count")) return SetItemCountFunction.CODEC;
        throw new IllegalArgumentException("Unknown loot item function " + type);
    }
}
