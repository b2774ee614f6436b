/*
 * A fridge that is one block wide and two blocks tall. It stores items in a FridgeTileEntity and
 * keeps an open flag and a horizontal facing in its block state. On the server, a crouching player
 * toggles the open flag, while a standing player gets the tile entity's menu. Placement turns the
 * block toward the player, rotate and mirror turn that facing, and replacing the block with a
 * different block spills the stored items before the base removal runs. The shape is fixed for
 * every state and is set in the static initializer.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.FridgeTileEntity;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class FridgeBlock extends BaseEntityBlock {

    /**
     * The open flag is toggled by crouch-use and defaults to false in the constructor.
     */
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Assigned in the static block at the end of the class.
     */
    public static final VoxelShape SHAPE;
    public static final MapCodec<FridgeBlock> CODEC = simpleCodec(FridgeBlock::new);


    public FridgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Only OPEN gets a default here; FACING keeps the base state's value until
        // getStateForPlacement sets it.
        this.registerDefaultState(this.stateDefinition.any().setValue(OPEN, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState blockState, Level world, BlockPos blockPos, Player playerEntity, BlockHitResult rayTraceResult) {
        // Client-side calls fall through to PASS.
        if (playerEntity instanceof ServerPlayer){
            ServerPlayer player = (ServerPlayer) playerEntity;
            // Crouching only toggles OPEN. The following check is then false, so the call returns
            // PASS without opening the menu.
            if(player.isCrouching()){
                world.setBlockAndUpdate(blockPos, blockState.setValue(OPEN, !blockState.getValue(OPEN)));
            }
            if(!player.isCrouching()){
                // The cast relies on the block entity at this position being a FridgeTileEntity.
                FridgeTileEntity fridge = (FridgeTileEntity)world.getBlockEntity(blockPos);
                player.openMenu(fridge);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // OPEN and FACING must be registered here, or the setValue calls elsewhere in this class
        // would fail.
        builder.add(OPEN).add(FACING);
    }

    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state){
        return new FridgeTileEntity(pos, state);
    }

    public boolean hasTileEntity(BlockState state){
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public float getShadeBrightness(BlockState state, BlockGetter world, BlockPos pos) {
        // Returning 1 keeps the model from being darkened by shading from neighbouring blocks.
        return 1;
    }

    @Nullable
    public BlockEntity createTileEntity(BlockState state, BlockPos pos) {
        return new FridgeTileEntity(pos, state);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader world, BlockPos pos, Player player) {
        // Pick-block always gives a fridge item, whatever the state.
        return new ItemStack(BlockRegistration.FRIDGE.get());
    }

    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Items drop only when the block turns into a different block, not when just its state,
        // such as OPEN, changes.
        if (!state.is(newState.getBlock())) {
            FridgeTileEntity tile = BlockHelper.getTileEntity(FridgeTileEntity.class, world, pos);
            if (tile != null) {
                Containers.dropContents(world, pos, tile.getContents());
                // The contents are cleared after dropping so the tile no longer holds them.
                tile.clearContent();
            }

        }
        super.onRemove(state, world, pos, newState, isMoving);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Facing is the opposite of the player's horizontal direction, so a player looking north
        // places a fridge that faces south, toward them.
        return super.getStateForPlacement(context).setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
        return super.getLightBlock(state, world, pos);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Emits light level 1 in every state.
        return 1;
    }

    /**
     * Rotation changes only FACING, and OPEN is kept.
     */
    public BlockState rotate(BlockState state, LevelAccessor world, BlockPos pos, Rotation direction) {
        return state.setValue(FACING, direction.rotate(state.getValue(FACING)));
    }

    public BlockState mirror(BlockState state, Mirror direction) {
        return state.setValue(FACING, direction.mirror(state.getValue(FACING)));
    }

    static {
        // box works in pixel units where 16 is one block, so 32 makes the shape two blocks tall
        // over a full-block footprint.
        SHAPE = box(0.0, 0.0, 0.0, 16.0, 32.0, 16.0);
    }
}
