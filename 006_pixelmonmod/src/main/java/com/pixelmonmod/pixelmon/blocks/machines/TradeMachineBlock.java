package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.DyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Multi-block trade machine. The TradeMachineTileEntity at the base accepts at most two registered
 * players.
 */
public class TradeMachineBlock extends MultiBlock implements IBlockHasOwner {
    private DyeColor color;

    public TradeMachineBlock(DyeColor color) {
        super(
                AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
                        .func_200943_b(3.5F)
                        .func_200947_a(SoundType.field_185851_d)
                        .func_226896_b_(),
                3,
                1.875,
                1,
                true);
        this.color = color;
    }

    @Override
    public ActionResultType func_225533_a_(
            BlockState state,
            World world,
            BlockPos pos,
            PlayerEntity player,
            Hand hand,
            BlockRayTraceResult blockRayTraceResult) {
        if (!world.func_201670_d() && hand != Hand.OFF_HAND) {
            // Every part resolves to the base block, so all clicks reach the same tile entity.
            pos = findBaseBlock(world, pos.func_239590_i_(), state);

            // Refuses while the player has another container open.
            if (!(player.field_71070_bA instanceof PlayerContainer)) {
                return ActionResultType.FAIL;
            }

            TradeMachineTileEntity tileEntityTradeMachine =
                    BlockHelper.getTileEntity(TradeMachineTileEntity.class, world, pos);

            if (tileEntityTradeMachine != null) {
                // Capped at two players. A third gets the "tradefull" chat message and is not
                // registered, yet the result is still SUCCESS.
                if (tileEntityTradeMachine.playerCount < 2) {
                    tileEntityTradeMachine.registerPlayer((ServerPlayerEntity) player);
                } else {
                    ChatHandler.sendChat(player, "pixelmon.blocks.tradefull");
                }
            }

            return ActionResultType.SUCCESS;
        } else {
            return ActionResultType.SUCCESS;
        }
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        if (state.func_177229_b(MULTIPOS) == MultiBlockPosition.BASE) {
            return BlockRenderType.MODEL;
        } else {
            return super.func_149645_b(state);
        }
    }

    @Override
    protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        return Optional.of(new TradeMachineTileEntity());
    }

    @Override
    public void setOwner(BlockPos pos, PlayerEntity playerIn) {
        TradeMachineTileEntity tileEntityTradeMachine =
                BlockHelper.getTileEntity(TradeMachineTileEntity.class, playerIn.func_130014_f_(), pos);
        // Expects a TradeMachineTileEntity at pos. The owner is the player's UUID.
        tileEntityTradeMachine.setOwner(playerIn.func_110124_au());
    }
}
