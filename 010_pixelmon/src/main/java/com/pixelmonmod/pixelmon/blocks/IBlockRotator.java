package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.block.Block;

/**
 * Interface for objects that specify how a given block should rotate.
 */
public interface IBlockRotator {
    /**
     * Maps a block's current metadata to its rotated metadata for the given side.
     */
    public int rotate(int metadata, Block block, int side);
}
