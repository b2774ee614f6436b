package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Poké gift; it keeps no data.
 */
public class PokeGiftTileEntity extends BlockEntity {

    public PokeGiftTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_GIFT.get(), pos, state);
    }
}
