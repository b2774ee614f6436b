package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A float that lies on water.
 */
public class WaterFloatBlock extends Block {
    public WaterFloatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
