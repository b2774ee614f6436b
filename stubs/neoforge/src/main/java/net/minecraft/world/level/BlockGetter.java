// Stand-in for Minecraft's BlockGetter: a view that tells the block state and block entity at a position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    /** The fluid at the position: the one its block state holds. */
    default net.minecraft.world.level.material.FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    default BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }
}
