package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the washing machine; it keeps no data.
 */
public class WashingMachineTileEntity extends BlockEntity {

    public WashingMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.WASHING_MACHINE.get(), pos, state);
    }
}
