package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The cloning machine that clones Mew.
 */
public class CloningMachineBlock extends Block {
    public CloningMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
