package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a clock; it keeps no data.
 */
public class ClockTileEntity extends BlockEntity {

    public ClockTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.CLOCK.get(), pos, state);
    }
}
