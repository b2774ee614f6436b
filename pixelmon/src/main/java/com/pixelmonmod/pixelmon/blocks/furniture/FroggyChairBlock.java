package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A frog-shaped chair.
 */
public class FroggyChairBlock extends Block {
    public FroggyChairBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
