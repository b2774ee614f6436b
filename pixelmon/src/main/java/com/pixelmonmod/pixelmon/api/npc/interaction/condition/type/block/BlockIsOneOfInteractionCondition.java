/*
 * Looks up a block state through a data provider at test time and checks its block against a fixed
 * set of blocks. The constructor registers the provider as the only editable variable, so an
 * editor can point it at another source. The block set is set only through the constructor or the
 * codec. fits reads the provider, wraps the block as a registry holder, and asks the set about it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block.ConstantBlockStateDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds when the block state is of one of the blocks. Fails when the value is missing.
 */
public class BlockIsOneOfInteractionCondition extends MutableInteractionCondition {
    /**
     * Stored as "values", a block list or tag from the block registry, and "value", a block state
     * provider.
     */
    public static final MapCodec<BlockIsOneOfInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            RegistryCodecs.homogeneousList(Registries.BLOCK).fieldOf("values").forGetter(o -> o.values),
            DataProvider.codec(BlockState.class).fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, BlockIsOneOfInteractionCondition::new));

    protected HolderSet<Block> values;
    protected DataProvider<BlockState> value;

    protected BlockIsOneOfInteractionCondition(HolderSet<Block> values, DataProvider<BlockState> value) {
        // The copy supplier makes a new condition from these same constructor arguments.
        super(CODEC, () -> new BlockIsOneOfInteractionCondition(values, value));
        this.values = values;
        this.value = value;
        // The setter writes an edited provider into the field that fits reads.
        this.variable(DataProviderInputType.of(BlockState.class, Component.translatable("npc.interaction.condition.value"), value), o -> this.value = o);
    }

    public static BlockIsOneOfInteractionCondition of(HolderSet<Block> values, DataProvider<BlockState> value) {
        return new BlockIsOneOfInteractionCondition(values, value);
    }

    public static BlockIsOneOfInteractionCondition of(HolderSet<Block> values, BlockState value) {
        // Wraps a fixed block state in a constant provider, so the test always checks that one
        // state's block.
        return new BlockIsOneOfInteractionCondition(values, ConstantBlockStateDataProvider.of(value));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.BLOCK_IS_ONE_OF;
    }

    @Override
    public boolean fits(StoredContext context) {
        BlockState value = this.value.get(context);
        // The block is turned into its built-in registry holder because the holder set compares
        // holders, not blocks. For example, with a set of stone and dirt, a grass block state
        // fails.
        return value != null && this.values.contains(BuiltInRegistries.BLOCK.wrapAsHolder(value.getBlock()));
    }
}
