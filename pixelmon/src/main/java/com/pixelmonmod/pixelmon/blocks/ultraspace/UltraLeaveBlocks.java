/*
 * A leaves block with the caller's properties that keeps the inherited decay by distance from logs
 * and the persistent and waterlogged states.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Leaves of an Ultra Space tree.
 */
public class UltraLeaveBlocks extends LeavesBlock {
    public UltraLeaveBlocks(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
