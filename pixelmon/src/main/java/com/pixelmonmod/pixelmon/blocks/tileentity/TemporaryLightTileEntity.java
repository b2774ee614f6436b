package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the temporary light; it keeps no data.
 */
public class TemporaryLightTileEntity extends BlockEntity {

    public TemporaryLightTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TEMPORARY_LIGHT.get(), pos, state);
    }
}
