package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A log of an Ultra Space tree.
 */
public class LogBlock extends RotatedPillarBlock {
    public LogBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
