package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the decorative type, which lists no blocks; it keeps no data.
 */
public class DecorativeBaseTileEntity extends BlockEntity {

    public DecorativeBaseTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.DECORATIVE.get(), pos, state);
    }
}
