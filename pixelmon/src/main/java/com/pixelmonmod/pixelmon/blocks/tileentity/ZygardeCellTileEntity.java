package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Zygarde cell and core; it keeps no data.
 */
public class ZygardeCellTileEntity extends BlockEntity {

    public ZygardeCellTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ZYGARDE_CELL.get(), pos, state);
    }
}
