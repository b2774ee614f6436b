package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Tall sea grass of the Ultra Deep Sea.
 */
public class UltraDeepTallSeaGrass extends BushBlock {
    public UltraDeepTallSeaGrass(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
