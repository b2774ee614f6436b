/*
 * A flower placed as a bush, with no behaviour beyond BushBlock's.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A gracidea flower.
 */
public class GracideaBlock extends BushBlock {
    public GracideaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
