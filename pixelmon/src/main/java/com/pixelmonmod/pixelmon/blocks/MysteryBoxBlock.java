package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A box that gives out a mystery gift.
 */
public class MysteryBoxBlock extends Block {
    public MysteryBoxBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
