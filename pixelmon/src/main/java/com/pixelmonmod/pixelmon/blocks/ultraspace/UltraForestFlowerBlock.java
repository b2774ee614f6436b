/*
 * A bush-type flower block set up entirely by the caller's properties, keeping BushBlock's rule
 * for the ground it may stand on.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A flower of the Ultra Forest.
 */
public class UltraForestFlowerBlock extends BushBlock {
    public UltraForestFlowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
