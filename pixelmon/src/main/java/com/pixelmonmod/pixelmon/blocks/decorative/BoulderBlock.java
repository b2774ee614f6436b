package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A boulder that Strength can move.
 */
public class BoulderBlock extends Block {
    public BoulderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
