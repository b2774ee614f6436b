package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A folding chair.
 */
public class FoldingChairBlock extends Block {
    public FoldingChairBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
