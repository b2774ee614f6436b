package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the warp plate; it keeps no data.
 */
public class WarpPlateTileEntity extends BlockEntity {

    public WarpPlateTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.WARP_PLATE.get(), pos, state);
    }
}
