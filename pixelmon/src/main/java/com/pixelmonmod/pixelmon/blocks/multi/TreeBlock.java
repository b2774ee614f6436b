package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A decorative tree.
 */
public class TreeBlock extends Block {
    public TreeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
