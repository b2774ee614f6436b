/*
 * Block for the fossil cleaner machine, which keeps one item in slot 0 of its
 * FossilCleanerTileEntity and runs that entity's static tick through the registered ticker. A
 * server-side right-click either takes out whatever is stored or, if the cleaner is empty, loads
 * one covered fossil from the held stack. Pickup of a FossilItem and loading each pass through a
 * cancellable event on the Pixelmon bus. Breaking the block drops the stored item, and while on,
 * the block emits a redstone signal that grows with the tile's timer.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.FossilCleanerEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.FossilItem;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class FossilCleanerBlock extends MultiBlock {

    public static final MapCodec<FossilCleanerBlock> CODEC = simpleCodec(FossilCleanerBlock::new);

    public FossilCleanerBlock(BlockBehaviour.Properties properties) {
        super(properties, 1, 1.0, 1);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // createTickerHelper returns a ticker only when the requested type is the registered
        // fossil cleaner type, so the cast in the lambda matches the entity it is given.
        return createTickerHelper(blockEntityType, TileEntityRegistration.FOSSIL_CLEANER.get(),
                (level1, pos, blockState, blockEntity) -> FossilCleanerTileEntity.tick(level1, pos, blockState, (FossilCleanerTileEntity) blockEntity));
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // Builds a new tile entity on every call.
        return Optional.of(new FossilCleanerTileEntity(pos, state));
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack heldItem, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client-side and off-hand calls report success without acting, so the logic runs once per
        // click on the server. The ServerPlayer casts below are reached only on the server side.
        if (world.isClientSide || hand == InteractionHand.OFF_HAND) {
            return ItemInteractionResult.SUCCESS;
        }

        FossilCleanerTileEntity fossilCleaner = BlockHelper.getTileEntity(FossilCleanerTileEntity.class, world, pos);
        if (fossilCleaner != null) {
            // A filled cleaner is always emptied first; a held covered fossil is taken only when
            // the cleaner is empty.
            if (!fossilCleaner.isEmpty()) {
                ItemStack stack = fossilCleaner.getFossil();
                // Only a FossilItem goes through the event, which can cancel the pickup and leave
                // it inside; any other stored item is handed back with no event.
                if (stack.getItem() instanceof FossilItem item) {
                    // Handle obtaining clean fossil
                    FossilCleanerEvent.ObtainingCleanFossil event = new FossilCleanerEvent.ObtainingCleanFossil((ServerPlayer) player, fossilCleaner, item);
                    if (!Pixelmon.EVENT_BUS.post(event).isCanceled()) {
                        DropItemHelper.giveItemStack(player, fossilCleaner.removeItem(0, 1), false);
                    }
                } else {
                    DropItemHelper.giveItemStack(player, fossilCleaner.removeItem(0,1), false);
                }
                fossilCleaner.setChanged();
            } else if (!heldItem.isEmpty() && heldItem.getItem() instanceof CoveredFossilItem) {
                // Handle putting a covered fossil in
                FossilCleanerEvent.PutFossil event = new FossilCleanerEvent.PutFossil((ServerPlayer) player, fossilCleaner, heldItem.getItem());

                if (!Pixelmon.EVENT_BUS.post(event).isCanceled()) {
                    // split(1) shrinks the held stack by one and returns that single item, so
                    // holding 5 covered fossils leaves 4 in hand and 1 in the cleaner.
                    ItemStack fossil = heldItem.split(1);
                    fossilCleaner.setItem(0, fossil);
                }
                fossilCleaner.setChanged();
            }
        }
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if (!player.isCreative()) {
            // Survival breaks drop the stored item through destroy; creative breaks skip this
            // drop.
            destroy(world, pos, world.getBlockState(pos));
        }
        return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    @Override
    public void destroy(LevelAccessor world, BlockPos pos, BlockState state) {
        if (!world.isClientSide()) {
            FossilCleanerTileEntity fossilCleaner = BlockHelper.getTileEntity(FossilCleanerTileEntity.class, world, pos);
            if (fossilCleaner != null && !fossilCleaner.isEmpty()) {
                // Spawns the stored stack 1.3 blocks above the block's corner coordinates, with a
                // 10-tick pickup delay.
                ItemEntity entity = new ItemEntity((Level) world, pos.getX(), pos.getY() + 1.3, pos.getZ(), fossilCleaner.getFossil());
                entity.setPickUpDelay(10);
                world.addFreshEntity(entity);
            }
        }
        super.destroy(world, pos, state);
    }

    @Override
    public int getSignal(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        FossilCleanerTileEntity tile = (FossilCleanerTileEntity) blockAccess.getBlockEntity(pos);
        if (tile == null || !tile.isOn()) {
            return 0;
        } else if (tile.timer == 360) {
            return 15;
        }
        return tile.timer / 24 + 1;
    }

    @Override
    public boolean isSignalSource(BlockState state) {
        // getSignal ignores the side, so every side reports the same strength.
        return true;
    }
}
