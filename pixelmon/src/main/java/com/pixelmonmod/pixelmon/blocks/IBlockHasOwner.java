package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/**
 * A block that belongs to the player who placed it; only the owner may change it.
 */
public interface IBlockHasOwner {
    void setOwner(BlockPos pos, Player player);
}
