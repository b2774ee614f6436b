package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A chair.
 */
public class ChairBlock extends Block {
    public ChairBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
