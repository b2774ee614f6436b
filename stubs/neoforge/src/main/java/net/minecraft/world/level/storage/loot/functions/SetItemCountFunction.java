// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.SetItemCountFunction: sets the stack's
// count to the drawn number (or adds it).
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Unlike Minecraft's conditional function, this one reads no conditions, so it always sets the
 * count where Minecraft might skip it.
 */
public record SetItemCountFunction(NumberProvider value, boolean add) implements LootItemFunction {
    public static final MapCodec<SetItemCountFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            NumberProvider.CODEC.fieldOf("count").forGetter(SetItemCountFunction::value),
            Codec.BOOL.optionalFieldOf("add", false).forGetter(SetItemCountFunction::add)
    ).apply(instance, SetItemCountFunction::new));

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        stack.setCount((add ? stack.getCount() : 0) + value.getInt(context));
        return stack;
    }

    @Override
    public ResourceLocation getType() {
        return ResourceLocation.withDefaultNamespace("set_count");
    }
}
