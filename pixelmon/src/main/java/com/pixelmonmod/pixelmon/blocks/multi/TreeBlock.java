/*
 * Defines an owned tree block spread over several positions, whose TreeTileEntity stores an owner
 * and a tree type. setOwner records the placing player's UUID on the tile entity at the given
 * position. On the server, useWithoutItem lets that owner step the type of the tree found at the
 * base, pushes the change to clients and names the new type in chat. Picking the block yields the
 * registered TREE item whichever part is targeted.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.tileentity.TreeTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.LevelReader;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;

public class TreeBlock extends BlockGenericModelMultiblock implements IBlockHasOwner {

    public static final MapCodec<TreeBlock> CODEC = simpleCodec(TreeBlock::new);

    public TreeBlock(BlockBehaviour.Properties properties) {
        super(properties, 1, 2d, 1);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader world, BlockPos pos, Player player) {
        return new ItemStack(BlockRegistration.TREE.get());
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Each call builds a new TreeTileEntity for the given position and state.
        return Optional.of(new TreeTileEntity(pos, state));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The client does nothing and just reports SUCCESS; the server does all the work.
        if (!world.isClientSide()) {
            // The tile entity is read at the base, so clicking any part changes the same tree.
            pos = findBaseBlock(world, pos.mutable(), state);
            TreeTileEntity treeEntity = BlockHelper.getTileEntity(TreeTileEntity.class, world, pos);
            // A missing tile entity or a non-owner still gets SUCCESS, so the click is used up
            // with no change.
            if (treeEntity == null) {
                return InteractionResult.SUCCESS;
            }

            if (!player.getUUID().equals(treeEntity.getOwnerUUID())) {
                return InteractionResult.SUCCESS;
            }

            // Cycle through tree types 1 to 4
            if (treeEntity.getTreeType() < 4) {
                treeEntity.setTreeType(treeEntity.getTreeType() + 1);
            } else {
                treeEntity.setTreeType(1);
            }

            ((ServerLevel)world).getChunkSource().blockChanged(pos);
            // The chat key ends in the new type number, such as pixelmon.blocks.tree.change3. The
            // call above marks the base position changed so clients get the new type.
            ChatHandler.sendChat(player, "pixelmon.blocks.tree.change" + treeEntity.getTreeType());
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void setOwner(BlockPos pos, Player playerIn) {
        // Unlike useWithoutItem, this reads the tile entity at pos itself and does not look for
        // the base.
        TreeTileEntity tree = BlockHelper.getTileEntity(TreeTileEntity.class, playerIn.level(), pos);
        tree.setOwner(playerIn.getUUID());
    }
}
