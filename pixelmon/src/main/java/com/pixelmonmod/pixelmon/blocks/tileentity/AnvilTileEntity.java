package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the anvil; it keeps no data (the 1.21 mod has no anvil block, so nothing makes one).
 */
public class AnvilTileEntity extends BlockEntity {

    public AnvilTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ANVIL.get(), pos, state);
    }
}
