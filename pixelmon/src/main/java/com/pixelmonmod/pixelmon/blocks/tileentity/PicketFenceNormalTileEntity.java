package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the picket fence; it keeps no data (the 1.21 mod has no picket fence block, so nothing makes one).
 */
public class PicketFenceNormalTileEntity extends BlockEntity {

    public PicketFenceNormalTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.PICKET_FENCE.get(), pos, state);
    }
}
