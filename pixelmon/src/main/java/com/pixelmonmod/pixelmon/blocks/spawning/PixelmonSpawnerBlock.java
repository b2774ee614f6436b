package com.pixelmonmod.pixelmon.blocks.spawning;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A spawner that keeps Pokemon around it.
 */
public class PixelmonSpawnerBlock extends Block {
    public PixelmonSpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
