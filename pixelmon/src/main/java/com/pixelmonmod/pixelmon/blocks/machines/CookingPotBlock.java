package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A pot for cooking curry.
 */
public class CookingPotBlock extends Block {
    public CookingPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
