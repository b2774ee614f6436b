/*
 * Defines the coloured trade machine, a multi-block whose use signs the player up for a trade at
 * its block entity. On the server, the clicked part is resolved to the base. The use is refused
 * while another container is open. The player is then registered through
 * TradeMachineTileEntity.registerPlayer while fewer than two players are counted, and a "trade
 * full" chat message is sent otherwise. setOwner stores the placing player's UUID in the same
 * block entity.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.Level;
import net.minecraft.core.registries.BuiltInRegistries;

public class TradeMachineBlock extends MultiBlock implements IBlockHasOwner {
    /**
     * The field order (color, then properties) matches the constructor's parameter order, which
     * the codec's apply step requires.
     */
    public static final MapCodec<TradeMachineBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DyeColor.CODEC.fieldOf("color").forGetter(block -> block.color),
            propertiesCodec()
    ).apply(instance, TradeMachineBlock::new));

    /**
     * In this class the colour is read only by CODEC's getter, so it survives a codec round trip.
     */
    private DyeColor color;

    public TradeMachineBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(
                properties,
                3,
                1.875,
                1,
                true);
        this.color = color;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_trade_machine").
     */
    public static Block getTradeMachineBlock(DyeColor color) {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_trade_machine"));
    }

    @Override
    public InteractionResult useWithoutItem(
            BlockState state,
            Level world,
            BlockPos pos,
            Player player,
            BlockHitResult blockRayTraceResult) {
        if (!world.isClientSide()) {
            // mutable() gives a separate mutable copy for findBaseBlock to move, and the base
            // position it returns replaces pos.
            pos = findBaseBlock(world, pos.mutable(), state);

            // Any menu other than the player's own inventory blocks the use, with FAIL.
            if (!(player.containerMenu instanceof InventoryMenu)) {
                return InteractionResult.FAIL;
            }

            TradeMachineTileEntity tileEntityTradeMachine =
                    BlockHelper.getTileEntity(TradeMachineTileEntity.class, world, pos);

            // If there is no trade machine entity at the base, the use still reports SUCCESS and
            // nothing happens.
            if (tileEntityTradeMachine != null) {
                // Example: a playerCount of 0 or 1 registers the player; at 2 the player is told
                // the machine is full.
                if (tileEntityTradeMachine.playerCount < 2) {
                    tileEntityTradeMachine.registerPlayer((ServerPlayer) player);
                } else {
                    ChatHandler.sendChat(player, "pixelmon.blocks.tradefull");
                }
            }

            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.SUCCESS;
        }
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Only the base draws the model; every other part gets whatever shape MultiBlock returns.
        if (state.getValue(MULTIPOS) == MultiBlockPosition.BASE) {
            return RenderShape.MODEL;
        } else {
            return super.getRenderShape(state);
        }
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Each call builds a fresh TradeMachineTileEntity.
        return Optional.of(new TradeMachineTileEntity(pos, state));
    }

    @Override
    public void setOwner(BlockPos pos, Player playerIn) {
        TradeMachineTileEntity tileEntityTradeMachine =
                BlockHelper.getTileEntity(TradeMachineTileEntity.class, playerIn.getCommandSenderWorld(), pos);
        tileEntityTradeMachine.setOwner(playerIn.getUUID());
    }
}
