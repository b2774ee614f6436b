package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A display case for a fossil.
 */
public class FossilDisplayBlock extends Block {
    public FossilDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
