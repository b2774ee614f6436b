package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity at the base of a vending machine; it keeps no data (the block holds the shop).
 */
public class VendingMachineTileEntity extends BlockEntity {

    public VendingMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.VENDING_MACHINE.get(), pos, state);
    }
}
