package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a healer of any colour; it keeps no data.
 */
public class HealerTileEntity extends BlockEntity {

    public HealerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.HEALER.get(), pos, state);
    }
}
