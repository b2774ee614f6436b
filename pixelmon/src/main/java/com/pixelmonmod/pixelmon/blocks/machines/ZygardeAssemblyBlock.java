package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Assembles Zygarde from its cells and cores.
 */
public class ZygardeAssemblyBlock extends Block {
    public ZygardeAssemblyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
