package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Infuses items with the juices of berries.
 */
public class InfuserBlock extends Block {
    public InfuserBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
