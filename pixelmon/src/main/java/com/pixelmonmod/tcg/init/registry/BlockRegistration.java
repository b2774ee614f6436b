package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.tcg.block.EssenceJarBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The TCG's blocks, under the "tcg" namespace.
 */
public class BlockRegistration {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "tcg");

    /**
     * A glass jar; it gains essence on random ticks, so it ticks randomly.
     */
    public static final DeferredHolder<Block, EssenceJarBlock> ESSENCE_JAR = BLOCKS.register("essence_jar",
            () -> new EssenceJarBlock(BlockBehaviour.Properties.of().strength(0.3F).noOcclusion().randomTicks()));
}
