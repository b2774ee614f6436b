package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Sea grass of the Ultra Deep Sea.
 */
public class UltraDeepSeaGrass extends BushBlock {
    public UltraDeepSeaGrass(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
