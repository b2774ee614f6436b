package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Clear and Tidal Bells; it keeps no data.
 */
public class BellTileEntity extends BlockEntity {

    public BellTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.BELL.get(), pos, state);
    }
}
