package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the anvil; it keeps the stack on it and that stack's stage, which its renderer
 * draws (the 1.21 mod has no anvil block, so nothing makes one).
 */
public class AnvilTileEntity extends BlockEntity {
    private ItemStack stack = ItemStack.EMPTY;
    private int state;

    public AnvilTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ANVIL.get(), pos, state);
    }

    public ItemStack getStack() {
        return this.stack;
    }

    public int getState() {
        return this.state;
    }
}
