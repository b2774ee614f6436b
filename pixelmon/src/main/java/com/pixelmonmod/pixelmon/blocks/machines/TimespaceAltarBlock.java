package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The altar that calls the creation trio.
 */
public class TimespaceAltarBlock extends Block {
    public TimespaceAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
