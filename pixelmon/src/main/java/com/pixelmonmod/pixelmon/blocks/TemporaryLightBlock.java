package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * An invisible light source that removes itself after a while.
 */
public class TemporaryLightBlock extends Block {
    public TemporaryLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
