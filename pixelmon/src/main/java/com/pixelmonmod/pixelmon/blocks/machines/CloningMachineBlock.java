/*
 * A multiblock machine whose interaction, protection and drops all go through a
 * CloningMachineTileEntity. A use is resolved from any part of the structure to its base block,
 * where the tile entity is looked up and activated with the held item. Other players cannot mine
 * it while it has an owner, unless they are in creative mode. When the block is replaced by a
 * different block, the tile entity's onDestroy runs and its isBroken flag decides what single item
 * drops.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;

import java.util.Optional;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

public class CloningMachineBlock extends MultiBlock {
    public static final MapCodec<CloningMachineBlock> CODEC = simpleCodec(CloningMachineBlock::new);

    public CloningMachineBlock(BlockBehaviour.Properties properties) {
        super(properties,
                5, 3.0, 1);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // The block itself draws no model.
        return RenderShape.INVISIBLE;
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only a main-hand use on the server acts. A client use or an off-hand use returns SUCCESS
        // without touching the machine.
        if (world.isClientSide() || hand == InteractionHand.OFF_HAND) return ItemInteractionResult.SUCCESS;

        ItemStack heldItem = player.getItemInHand(hand);

        // The clicked position may be any part of the multiblock, so findBaseBlock moves to the
        // base, where the tile entity is expected.
        BlockPos loc = findBaseBlock(world, pos.mutable(), state);
        CloningMachineTileEntity te = BlockHelper.getTileEntity(CloningMachineTileEntity.class, world, loc);

        // If no CloningMachineTileEntity is found at the base, the use still reports SUCCESS but
        // does nothing.
        if(te != null) te.activate(player, heldItem);

        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Each placement is given a new CloningMachineTileEntity at that position.
        return Optional.of(new CloningMachineTileEntity(pos, state));
    }

    @Override
    public float getDestroyProgress(BlockState state, Player player, BlockGetter world, BlockPos pos) {
        // Reads the block entity at the mined position itself, not at the base, and casts it
        // straight to CloningMachineTileEntity.
        CloningMachineTileEntity ranchBlock = (CloningMachineTileEntity) world.getBlockEntity(pos);

        // All four conditions must hold to block mining: a tile entity exists, it has an owner,
        // the player is not that owner and the player is not in creative mode. An unowned machine
        // can be mined by anyone.
        if (ranchBlock != null && ranchBlock.owner != null && !player.getUUID().equals(ranchBlock.owner) && !player.isCreative()) {
            // A negative destroy progress means mining never advances for this player.
            return (float) - 1.0;
        }

        return super.getDestroyProgress(state, player, world, pos);
    }

    @Override
    public void onRemove(BlockState blockState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A change that keeps the same block, such as a state update, skips all drop handling and
        // also skips the inherited onRemove.
        if (!blockState.is(newState.getBlock())) {
            BlockEntity tileentity = level.getBlockEntity(pos);
            if(tileentity instanceof CloningMachineTileEntity) {
                // The entity starts with an empty stack at the block's corner coordinates. Its
                // real stack is chosen below.
                ItemEntity itemEntity = new ItemEntity(level, pos.getX(), pos.getY(), pos.getZ(), ItemStack.EMPTY);
                ((CloningMachineTileEntity) tileentity).onDestroy();
                // A broken machine drops one cloning machine item. Otherwise one aluminum ingot
                // drops.
                if(((CloningMachineTileEntity) tileentity).isBroken) {
                    itemEntity.setItem(new ItemStack(BlockRegistration.CLONING_MACHINE.get().asItem(), 1));
                } else {
                    itemEntity.setItem(new ItemStack(ItemRegistration.ALUMINUM_INGOT.get(), 1));
                }
                level.addFreshEntity(itemEntity);
            }
            super.onRemove(blockState, level, pos, newState, isMoving);
        }
    }
}
