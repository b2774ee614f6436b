package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A vending machine.
 */
public class VendingMachineBlock extends Block {
    public VendingMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
