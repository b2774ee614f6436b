package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the old and small televisions; it keeps no data.
 */
public class TVTileEntity extends BlockEntity {

    public TVTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TV.get(), pos, state);
    }
}
