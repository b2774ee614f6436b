package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The mystery box's block entity.
 */
public class MysteryBoxTileEntity extends BlockEntity {

    public MysteryBoxTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.MYSTERY_BOX.get(), pos, state);
    }

    /**
     * A mystery box item carrying this box's saved data, so placing it restores the box.
     */
    public ItemStack getItem(HolderLookup.Provider registries) {
        ItemStack stack = new ItemStack(this.getBlockState().getBlock());
        this.saveToItem(stack, registries);
        return stack;
    }
}
