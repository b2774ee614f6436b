package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * A block that is one part of a structure several blocks wide, tall and long. Each part's state
 * says whether it is the base the others hang off.
 */
public abstract class MultiBlock extends Block {
    public static final EnumProperty<MultiBlockPosition> MULTIPOS = EnumProperty.create("multipos", MultiBlockPosition.class);

    public final int width;
    public final int height;
    public final int length;

    public MultiBlock(BlockBehaviour.Properties properties, int width, int height, int length) {
        super(properties);
        this.width = width;
        this.height = height;
        this.length = length;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(MULTIPOS);
    }
}
