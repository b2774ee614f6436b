package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The contents of a fridge, held as a box holds them.
 */
public class FridgeTileEntity extends BoxTileEntity {

    public FridgeTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.FRIDGE.get(), pos, state);
    }
}
