package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity at the base of the small and large televisions; it keeps no data.
 */
public class TV3TileEntity extends BlockEntity {

    public TV3TileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TV3.get(), pos, state);
    }
}
