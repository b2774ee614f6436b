/*
 * A rotatable furniture block backed by an EndTableTileEntity inventory, with an extra boolean
 * OPEN block-state property that starts false in the default state and on placement. Only a
 * crouching server-side player flips OPEN. A non-crouching server-side player gets the tile
 * entity's menu opened instead. When the block is replaced by a different block, the stored items
 * are dropped into the world and cleared before the parent removal logic runs.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class EndTableBlock extends GenericRotatableModelBlock {

    public static final MapCodec<EndTableBlock> CODEC = simpleCodec(EndTableBlock::new);
    /**
     * Part of the block state rather than the tile entity, so each toggle goes through
     * setBlockAndUpdate.
     */
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public EndTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(this.getStateDefinition().any().setValue(OPEN, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Overrides whatever OPEN value the parent's placement state carries, so a newly placed
        // table is closed.
        return super.getStateForPlacement(context).setValue(OPEN, false);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState blockState, Level world, BlockPos blockPos, Player player, BlockHitResult hit) {
        // Only server players act; on the client, or for any other player type, the method falls
        // through to PASS.
        if (player instanceof ServerPlayer serverPlayer) {
            if (serverPlayer.isCrouching()) {
                // Crouching toggles OPEN, e.g. false becomes true. The second check then fails, so
                // the method returns PASS rather than SUCCESS.
                world.setBlockAndUpdate(blockPos, blockState.setValue(OPEN, !blockState.getValue(OPEN)));
            }
            if (!serverPlayer.isCrouching()) {
                // The cast assumes the block entity here is the one created by newBlockEntity.
                EndTableTileEntity inv = (EndTableTileEntity) world.getBlockEntity(blockPos);
                serverPlayer.openMenu(inv);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EndTableTileEntity(pos, state);
    }

    @Override
    public void onRemove(BlockState newState, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Only runs when the block changes type; a state-only change such as toggling OPEN keeps
        // the inventory and skips the parent call as well.
        if (!newState.is(oldState.getBlock())) {
            EndTableTileEntity tile = BlockHelper.getTileEntity(EndTableTileEntity.class, world, pos);
            if (tile != null) {
                // Items are dropped first and then cleared, so the inventory does not keep the
                // stacks that were just spawned in the world.
                Containers.dropContents(world, pos, tile.getItems());
                tile.clearContent();
            }
            super.onRemove(newState, world, pos, oldState, isMoving);

        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // OPEN must be added here, next to the parent's properties, before registerDefaultState or
        // setValue can use it.
        builder.add(OPEN);
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        // Client-only shade brightness of 1.0, the maximum value.
        return 1.0F;
    }
}
