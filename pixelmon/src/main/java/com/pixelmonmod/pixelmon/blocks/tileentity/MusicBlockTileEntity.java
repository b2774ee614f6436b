package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the music block; it keeps no data.
 */
public class MusicBlockTileEntity extends BlockEntity {

    public MusicBlockTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.MUSIC_BLOCK.get(), pos, state);
    }
}
