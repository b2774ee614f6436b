package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plate that sends whoever steps on it to its set position.
 */
public class WarpPlateBlock extends Block {
    public WarpPlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
