package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A glass table.
 */
public class GlassTableBlock extends Block {
    public GlassTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
