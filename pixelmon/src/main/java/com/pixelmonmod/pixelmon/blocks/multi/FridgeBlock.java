package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A fridge.
 */
public class FridgeBlock extends Block {
    public FridgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
