/*
 * Leaves that keep their berry type in a public final field set at construction; all other
 * behaviour is that of LeavesBlock.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.BerryType;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The leaves of a berry tree.
 */
public class BerryLeavesBlock extends LeavesBlock {
    public final BerryType berry;

    public BerryLeavesBlock(BerryType berry, BlockBehaviour.Properties properties) {
        super(properties);
        this.berry = berry;
    }
}
