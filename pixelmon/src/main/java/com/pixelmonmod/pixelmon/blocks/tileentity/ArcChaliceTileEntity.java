package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Arc Chalice; it keeps no data.
 */
public class ArcChaliceTileEntity extends BlockEntity {

    public ArcChaliceTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ARC_CHALICE.get(), pos, state);
    }
}
