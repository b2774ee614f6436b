package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;

import java.util.Optional;

import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class CloningMachineBlock extends MultiBlock {
    public CloningMachineBlock() {
        super(Properties.func_200945_a(Material.field_151573_f)
                        .func_200943_b(1F)
                        .func_226896_b_(),
                5, 3.0, 1);
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.INVISIBLE;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Client-side clicks and off-hand clicks return SUCCESS without acting. Only a server
        // main-hand click reaches the machine.
        if (world.func_201670_d() || hand == Hand.OFF_HAND) return ActionResultType.SUCCESS;

        ItemStack heldItem = player.func_184586_b(hand);

        // Any clicked part is resolved to the base block, and the tile entity is looked up there.
        BlockPos loc = findBaseBlock(world, pos.func_239590_i_(), state);
        CloningMachineTileEntity te = BlockHelper.getTileEntity(CloningMachineTileEntity.class, world, loc);

        // If there's no tile entity at the base, the click still reports SUCCESS.
        if(te != null) te.activate(player, heldItem);

        return ActionResultType.SUCCESS;
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        return Optional.of(new CloningMachineTileEntity());
    }

    @Override
    public float func_180647_a(BlockState state, PlayerEntity player, IBlockReader world, BlockPos pos) {
        CloningMachineTileEntity ranchBlock = (CloningMachineTileEntity) world.func_175625_s(pos);

        // A player who isn't the owner and isn't in creative gets -1.0. An unowned machine, the
        // owner or a creative player gets the parent's value.
        if (ranchBlock != null && ranchBlock.owner != null && !player.func_110124_au().equals(ranchBlock.owner) && !player.func_184812_l_()) {
            return (float) - 1.0;
        }

        return super.func_180647_a(state, player, world, pos);
    }

    @Override
    public void func_196243_a(BlockState blockState, World level, BlockPos pos, BlockState newState, boolean isMoving) {
        // This runs only when the block itself is replaced, not when only its state changes.
        if (!blockState.func_203425_a(newState.func_177230_c())) {
            TileEntity tileentity = level.func_175625_s(pos);
            if(tileentity instanceof CloningMachineTileEntity) {
                // The item spawns at the block's integer corner coordinates.
                ItemEntity itemEntity = new ItemEntity(level, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                ((CloningMachineTileEntity) tileentity).onDestroy();
                // isBroken is read after onDestroy has run. A broken machine drops itself;
                // otherwise the drop is one aluminium ingot.
                if(((CloningMachineTileEntity) tileentity).isBroken) {
                    itemEntity.func_92058_a(new ItemStack(PixelmonBlocks.cloning_machine.func_199767_j(), 1));
                } else {
                    itemEntity.func_92058_a(new ItemStack(PixelmonItems.aluminium_ingot.func_199767_j(), 1));
                }
                level.func_217376_c(itemEntity);
            }
            // Parent removal runs only for a real block change, and only after the drop has been
            // spawned.
            super.func_196243_a(blockState, level, pos, newState, isMoving);
        }
    }
}
