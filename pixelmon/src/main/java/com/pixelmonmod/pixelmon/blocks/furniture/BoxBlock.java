package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A cardboard box.
 */
public class BoxBlock extends Block {
    public BoxBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
