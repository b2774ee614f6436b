package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a water float of any colour; it keeps no data.
 */
public class WaterFloatTileEntity extends BlockEntity {

    public WaterFloatTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.WATER_FLOAT.get(), pos, state);
    }
}
