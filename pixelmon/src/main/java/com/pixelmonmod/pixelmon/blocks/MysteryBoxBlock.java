/*
 * A block that can hold water, faces one of four horizontal directions and is backed by a
 * MysteryBoxTileEntity. The tile ticks through the registered ticker, and the block entity
 * renderer draws the block. A server-side main-hand use passes the player, block state and held
 * item to the tile's activate, then tells comparators to re-read. Comparator output is the tile's
 * getPower. Breaking it in creative drops an item that carries the tile's saved data, and the
 * pick-block item carries the same data, so either one restores the tile when placed.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;

import java.util.List;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.Container;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.Level;

@SuppressWarnings({ "unchecked", "deprecation", "unused", "null" })
public class MysteryBoxBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {

    // Set on placement to face the placer, and changed by rotate and mirror.
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    // Measured in sixteenths of a block: inset one pixel on each horizontal side and two pixels
    // short of full height (14 of 16).
    protected static final VoxelShape AABB = Block.box(1.0D, 0.0D, 1.0D, 15D, 14D, 15D);

    public MysteryBoxBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Only a starting default: getStateForPlacement replaces both values when a player places
        // the block.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(WATERLOGGED, Boolean.FALSE));
    }
    
    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // The block keeps no fields of its own, so the properties alone are enough to rebuild it.
        return simpleCodec(MysteryBoxBlock::new);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns a ticker only when the type is the registered MYSTERY_BOX
        // type, and null otherwise. The level side is not checked, so tick runs on both client and
        // server.
        return createTickerHelper(type, TileEntityRegistration.MYSTERY_BOX.get(), (l, p, s, box) -> box.tick());
    }

    public RenderShape getRenderShape(BlockState state) {
        // The static block model is not used; the block entity renderer draws the block.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    
    public BlockState updateShape(BlockState state, Direction direction, BlockState newState, LevelAccessor world, BlockPos pos, BlockPos newPos) {
        // A waterlogged block must schedule a water tick when a neighbour changes, so the water
        // can flow into newly opened space.
        if (state.getValue(WATERLOGGED)) {
           world.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(world));
        }
  
        return super.updateShape(state, direction, newState, world, pos, newPos);
    }
    
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter blockReader, BlockPos pos, CollisionContext context) {
        return AABB;
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block faces back toward the player: a player looking north places a block facing
        // south.
        Direction direction = context.getHorizontalDirection().getOpposite();
        FluidState fluidstate = context.getLevel().getFluidState(context.getClickedPos());
        // Only a water source counts, because flowing water has a different fluid type.
        return this.defaultBlockState().setValue(FACING, direction).setValue(WATERLOGGED, fluidstate.getType() == Fluids.WATER);
     }

     public FluidState getFluidState(BlockState state) {
        // A waterlogged state reports a still water source, so the block renders and behaves as if
        // it holds water.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
     }
    
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Skipped when the new state is the same block, for example when only FACING or
        // WATERLOGGED changed, so the tile and its data are kept.
        if (!state.is(newState.getBlock())) {
           BlockEntity tileentity = world.getBlockEntity(pos);
           if (tileentity instanceof Container) {
              world.updateNeighbourForOutputSignal(pos, this);
           }
           super.onRemove(state, world, pos, newState, movedByPiston);
        }
     }
     
     public ItemInteractionResult useItemOn(ItemStack heldItem, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Off-hand calls are ignored, so one click activates the tile once. SUCCESS is returned on
        // every path, client included, so the use counts as handled even when nothing ran.
        if (!world.isClientSide && hand != InteractionHand.OFF_HAND) {
            MysteryBoxTileEntity tile = BlockHelper.getTileEntity(MysteryBoxTileEntity.class, world, pos);
            if (tile != null) {
               tile.activate(player, state, heldItem);
               // activate may change what getPower returns, so nearby comparators are told to
               // re-read the signal.
               world.updateNeighbourForOutputSignal(pos, state.getBlock());
               world.updateNeighbourForOutputSignal(pos, this);
            }
        }
        return ItemInteractionResult.SUCCESS;
    }
    
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MysteryBoxTileEntity(pos, state);
    }
    
    public boolean hasAnalogOutputSignal(BlockState state) {
        // Always true, so comparators call getAnalogOutputSignal.
        return true;
    }
    
    public int getAnalogOutputSignal(BlockState state, Level world, BlockPos pos) {
       BlockEntity te = world.getBlockEntity(pos);
       // Reads 0 when the block entity is missing or is of another type.
       return te instanceof MysteryBoxTileEntity ? ((MysteryBoxTileEntity)te).getPower() : 0;
    }
    
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }
    
    public BlockState mirror(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation of the current facing and applied through rotate.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }
    
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here before the constructor and getStateForPlacement
        // can set them.
        builder.add(FACING, WATERLOGGED);
    }
    
    public BlockState playerWillDestroy(Level world, BlockPos pos, BlockState state, Player player) {
        BlockEntity tileentity = world.getBlockEntity(pos);
        if (tileentity instanceof MysteryBoxTileEntity) {
            MysteryBoxTileEntity te = (MysteryBoxTileEntity)tileentity;
            // Only in creative on the server. Survival breaking goes through the normal drops
            // instead.
            if (!world.isClientSide && player.isCreative()) {
                // Runs before the tag is saved, so whatever it changes ends up in the dropped
                // item's data.
                te.prepareForDrop();
                ItemStack itemstack = new ItemStack(state.getBlock());
                CompoundTag tag = te.saveWithoutMetadata(world.registryAccess());
                // An empty tag leaves the item plain, with no block entity data attached.
                if (!tag.isEmpty()) {
                    itemstack.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(tag));
                }

                // Spawned at the block's centre (x+0.5, y+0.5, z+0.5), with the default pickup
                // delay.
                ItemEntity itementity = new ItemEntity(world, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, itemstack);
                itementity.setDefaultPickUpDelay();
                world.addFreshEntity(itementity);
            }
         }

         // The super call still runs for every player and side, after any creative drop.
         return super.playerWillDestroy(world, pos, state, player);
    }
    
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        return super.getDrops(state, builder);
    }
    
    public ItemStack getCloneItemStack(LevelReader blockReader, BlockPos pos, BlockState state) {
        ItemStack itemstack = super.getCloneItemStack(blockReader, pos, state);
        MysteryBoxTileEntity te = (MysteryBoxTileEntity)blockReader.getBlockEntity(pos);
        // Copies the tile's full saved state onto the pick-block stack as BLOCK_ENTITY_DATA, which
        // is applied back to the tile when the item is placed.
        CompoundTag tag = te.saveWithoutMetadata(blockReader.registryAccess());
        if (!tag.isEmpty()) {
            itemstack.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(tag));
        }
        return itemstack;
    }
    
    public boolean isPathfindable(BlockState state, PathComputationType pathType) {        
        // Mobs never plan a path through this block, whatever the path type.
        return false;
    }
    
    public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Avoids stacking ticks: a burst of neighbour changes within two game ticks leads to a
        // single scheduled tick.
        if(!world.getBlockTicks().hasScheduledTick(pos, this)) {
            world.scheduleTick(pos, this, 2);
        }
    }
}
