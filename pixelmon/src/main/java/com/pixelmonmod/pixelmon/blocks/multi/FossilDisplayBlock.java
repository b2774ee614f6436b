/*
 * A display block whose FossilDisplayTileEntity shows at most one fossil; a server-side use takes
 * it out or puts one in, and removing the block drops it.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilDisplayTileEntity;
import com.pixelmonmod.pixelmon.items.FossilItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A display case for a fossil.
 */
public class FossilDisplayBlock extends Block implements EntityBlock {
    public FossilDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FossilDisplayTileEntity(pos, state);
    }

    /**
     * A fossil in hand goes into an empty display; a display that holds one gives it back.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack heldItem, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Returns SUCCESS without changes on the client and, on the server, when no display entity
        // is at pos.
        if (level.isClientSide || !(level.getBlockEntity(pos) instanceof FossilDisplayTileEntity display)) {
            return ItemInteractionResult.SUCCESS;
        }
        // Checked first, so with a full display a fossil in hand is kept: the shown one comes out
        // and nothing goes in.
        if (display.getItemInDisplay() != null) {
            DropItemHelper.giveItemStack(player, new ItemStack(display.getItemInDisplay()), false);
            display.setItemInDisplay(null);
        } else if (heldItem.getItem() instanceof FossilItem fossil) {
            // Only one item leaves the stack, even when the hand holds several fossils.
            heldItem.shrink(1);
            display.setItemInDisplay(fossil);
        } else {
            // Other items on an empty display fall through to the block's no-item interaction.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        return ItemInteractionResult.SUCCESS;
    }

    /**
     * A broken display drops its fossil.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The same-block check skips mere state changes, so the fossil drops only when the block
        // is replaced or broken.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof FossilDisplayTileEntity display && display.getItemInDisplay() != null) {
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), new ItemStack(display.getItemInDisplay()));
        }
        // Called last because the parent removes the block entity when the block changes, after
        // which the fossil could not be read.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
