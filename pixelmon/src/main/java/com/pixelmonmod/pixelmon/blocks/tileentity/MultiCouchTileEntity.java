package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity at the base of a couch; it keeps no data.
 */
public class MultiCouchTileEntity extends BlockEntity {

    public MultiCouchTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.MULTI_COUCH.get(), pos, state);
    }
}
