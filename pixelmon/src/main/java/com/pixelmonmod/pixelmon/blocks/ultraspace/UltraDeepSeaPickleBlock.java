/*
 * Gives the block two state properties, pickle count and waterlogged, reusing the game's shared
 * property objects, and judges deadness from the waterlogged value alone.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A cluster of one to four sea pickles of the Ultra Deep Sea. Out of water they are dead and give
 * no light.
 */
public class UltraDeepSeaPickleBlock extends Block {
    public static final IntegerProperty PICKLES = BlockStateProperties.PICKLES;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public UltraDeepSeaPickleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Placed blocks start as one waterlogged pickle, since no placement hook here changes the
        // default.
        this.registerDefaultState(this.defaultBlockState().setValue(PICKLES, 1).setValue(WATERLOGGED, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both must be added here, or setting them on the default state would throw.
        builder.add(PICKLES, WATERLOGGED);
    }

    public static boolean isDead(BlockState state) {
        // The pickle count plays no part in this.
        return !state.getValue(WATERLOGGED);
    }
}
