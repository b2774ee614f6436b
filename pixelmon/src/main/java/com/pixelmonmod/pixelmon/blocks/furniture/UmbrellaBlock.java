package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A beach umbrella.
 */
public class UmbrellaBlock extends Block {
    public UmbrellaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
