package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a trash can; it keeps no data.
 */
public class TrashCanTileEntity extends BlockEntity {

    public TrashCanTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TRASH_CAN.get(), pos, state);
    }
}
