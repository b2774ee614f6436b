package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the fossil machine; it keeps no data.
 */
public class FossilMachineTileEntity extends BlockEntity {

    public FossilMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.FOSSIL_MACHINE.get(), pos, state);
    }
}
