package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Gracidea flower; it keeps no data.
 */
public class GracideaTileEntity extends BlockEntity {

    public GracideaTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.GRACIDEA.get(), pos, state);
    }
}
