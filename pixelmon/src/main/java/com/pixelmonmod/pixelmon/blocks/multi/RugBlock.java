package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A rug.
 */
public class RugBlock extends Block {
    public RugBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
