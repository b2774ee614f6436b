package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.tileentity.TreeTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Owned multiblock tree whose TreeTileEntity stores a type from 1 to 4 that only the owner can
 * cycle.
 */
public class TreeBlock extends BlockGenericModelMultiblock implements IBlockHasOwner {

    public TreeBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_226896_b_().func_200943_b(0.5F), 1, 2d, 1);
    }

    @Override
    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
        // Picking any position gives the PixelmonBlocks.tree item.
        return new ItemStack(PixelmonBlocks.tree);
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        return Optional.of(new TreeTileEntity());
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Runs only on the server and only for the main hand, so one click changes the type once.
        // The client still returns SUCCESS.
        if (!world.func_201670_d() && hand == Hand.MAIN_HAND) {
            // The tile entity is read at the base position, whichever part was clicked.
            pos = findBaseBlock(world, pos.func_239590_i_(), state);
            TreeTileEntity treeEntity = BlockHelper.getTileEntity(TreeTileEntity.class, world, pos);
            // With no tree entity, the click is consumed without any change.
            if (treeEntity == null) {
                return ActionResultType.SUCCESS;
            }

            // Non-owners get SUCCESS but the type stays the same.
            if (!player.func_110124_au().equals(treeEntity.getOwnerUUID())) {
                return ActionResultType.SUCCESS;
            }

            // Cycle through tree types 1 to 4
            if (treeEntity.getTreeType() < 4) {
                // Values below 4 go up by one, so 0 becomes 1. A 4 wraps back to 1.
                treeEntity.setTreeType(treeEntity.getTreeType() + 1);
            } else {
                treeEntity.setTreeType(1);
            }

            ((ServerWorld)world).func_72863_F().func_217217_a(pos);
            // The key is suffixed with the new type; for example, type 3 sends
            // "pixelmon.blocks.tree.change3".
            ChatHandler.sendChat(player, "pixelmon.blocks.tree.change" + treeEntity.getTreeType());
        }
        return ActionResultType.SUCCESS;
    }

    @Override
    public void setOwner(BlockPos pos, PlayerEntity playerIn) {
        // Expects a TreeTileEntity at pos in the player's world. The result is used directly.
        TreeTileEntity tree = BlockHelper.getTileEntity(TreeTileEntity.class, playerIn.field_70170_p, pos);
        tree.setOwner(playerIn.func_110124_au());
    }
}
