package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The kelp plant of the Ultra Deep Sea.
 */
public class UltraDeepKelp extends Block {
    public UltraDeepKelp(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
