/*
 * A plain block configured only through the properties its caller supplies.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * An oven.
 */
public class OvenBlock extends Block {
    public OvenBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
