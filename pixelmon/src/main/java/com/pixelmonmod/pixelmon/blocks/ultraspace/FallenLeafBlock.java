/*
 * A bush-type plant block set up entirely by the caller's properties, adding nothing to
 * BushBlock's rules.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Fallen leaves of the Ultra Forest.
 */
public class FallenLeafBlock extends BushBlock {
    public FallenLeafBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
