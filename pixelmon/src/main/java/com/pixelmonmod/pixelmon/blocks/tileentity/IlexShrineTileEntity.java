package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Ilex shrine; it keeps no data.
 */
public class IlexShrineTileEntity extends BlockEntity {

    public IlexShrineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ILEX_SHRINE.get(), pos, state);
    }
}
