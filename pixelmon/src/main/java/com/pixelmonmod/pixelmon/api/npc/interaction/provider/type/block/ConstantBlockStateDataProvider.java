/*
 * Wraps one BlockState, given to of or decoded from the "value" field with BlockState.CODEC. get
 * ignores the context and returns that same instance every time, and type reports the
 * CONSTANT_BLOCK_STATE kind.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.world.level.block.state.BlockState;

/**
 * A fixed block state.
 */
public class ConstantBlockStateDataProvider extends DataProvider<BlockState> {
    public static final MapCodec<ConstantBlockStateDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BlockState.CODEC.fieldOf("value").forGetter(provider -> provider.value)
    ).apply(instance, ConstantBlockStateDataProvider::new));

    protected BlockState value;

    protected ConstantBlockStateDataProvider(BlockState value) {
        this.value = value;
    }

    public static ConstantBlockStateDataProvider of(BlockState value) {
        return new ConstantBlockStateDataProvider(value);
    }

    @Override
    public BlockState get(StoredContext context) {
        // Unlike the item-stack constant, no copy is made: Minecraft block states are shared,
        // immutable instances.
        return this.value;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONSTANT_BLOCK_STATE;
    }
}
