package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the mower; it keeps no data.
 */
public class MowerTileEntity extends BlockEntity {

    public MowerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.MOWER.get(), pos, state);
    }
}
