/*
 * A plain block; everything it does beyond Block comes from the properties its caller passes.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Revives a Pokemon from a fossil.
 */
public class FossilMachineBlock extends Block {
    public FossilMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
