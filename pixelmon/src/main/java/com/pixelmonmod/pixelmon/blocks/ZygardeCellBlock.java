package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A Zygarde cell lying in the world, to be collected.
 */
public class ZygardeCellBlock extends Block {
    public ZygardeCellBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
