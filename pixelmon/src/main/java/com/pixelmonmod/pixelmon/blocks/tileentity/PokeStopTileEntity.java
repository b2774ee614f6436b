package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the common, rare and legendary PokéStops; it keeps no data.
 */
public class PokeStopTileEntity extends BlockEntity {

    public PokeStopTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKESTOP.get(), pos, state);
    }
}
