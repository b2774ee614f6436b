/*
 * A log block that can lie along any axis, with its behaviour taken unchanged from
 * RotatedPillarBlock.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A log of berry wood.
 */
public class BerryLogBlock extends RotatedPillarBlock {
    public BerryLogBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
