/*
 * Holds one ItemStack, given to of or decoded from "value" with ItemStack.CODEC, and hands it out
 * on each get whatever the context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.world.item.ItemStack;

/**
 * A fixed item stack (a copy is handed out, so a taker cannot change the constant).
 */
public class ConstantItemStackDataProvider extends DataProvider<ItemStack> {
    /**
     * Encoding reads the stored stack directly, so what is saved is exactly the constant that was
     * set.
     */
    public static final MapCodec<ConstantItemStackDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ItemStack.CODEC.fieldOf("value").forGetter(provider -> provider.value)
    ).apply(instance, ConstantItemStackDataProvider::new));

    protected ItemStack value;

    protected ConstantItemStackDataProvider(ItemStack value) {
        this.value = value;
    }

    public static ConstantItemStackDataProvider of(ItemStack value) {
        return new ConstantItemStackDataProvider(value);
    }

    @Override
    public ItemStack get(StoredContext context) {
        // Each call returns a fresh copy. A caller that takes 1 from a stored stack of 5 still
        // leaves 5 for the next interaction.
        return this.value.copy();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONSTANT_ITEMSTACK;
    }
}
