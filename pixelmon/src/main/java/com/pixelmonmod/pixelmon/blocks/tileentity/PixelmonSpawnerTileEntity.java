package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Pokémon spawner block; it keeps no data.
 */
public class PixelmonSpawnerTileEntity extends BlockEntity {

    public PixelmonSpawnerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.PIXELMON_SPAWNER.get(), pos, state);
    }
}
