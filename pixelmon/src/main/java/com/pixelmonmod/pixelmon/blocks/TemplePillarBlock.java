/*
 * A plain block whose hardness, sound and other properties all come from the caller.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A pillar of the temple.
 */
public class TemplePillarBlock extends Block {
    public TemplePillarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
