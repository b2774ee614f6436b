/*
 * A plant placed as a bush, with no behaviour beyond BushBlock's.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A Max Mushroom plant.
 */
public class MaxMushroomBlock extends BushBlock {
    public MaxMushroomBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
