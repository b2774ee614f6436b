/*
 * Defines a small glass hourglass that can be waterlogged, faces horizontally and records whether
 * it was placed on a face other than the underside of a block. Placement builds the whole state
 * from the context, then refuses it when that state is obstructed at the position. The lighting
 * methods keep its faces at full brightness and let skylight pass through while it is dry. The
 * picked item is looked up by the block's own registry key.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.core.Direction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.LevelReader;

public class HourGlassBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Set at placement: it is true for every clicked face except DOWN, so only placing against the
     * underside of a block gives false.
     */
    public static final BooleanProperty UP = BlockStateProperties.UP;

    public HourGlassBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.NONE)
                .noOcclusion()
                .strength(0.5f)
                .instabreak()
                .isViewBlocking((state, world, pos) -> false)
                .sound(SoundType.GLASS)
        );
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(WATERLOGGED, false)
                .setValue(UP, false)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader world, BlockPos pos, Player player) {
        // Looks up the item registered under this block's own key, instead of using asItem as the
        // incense block does.
        return new ItemStack(BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(this)));
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter world, BlockPos pos) {
        // Skylight passes straight through only while the block is dry; a waterlogged hourglass
        // does not let it pass.
        return !state.getValue(WATERLOGGED);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, BlockGetter world, BlockPos pos) {
        // Returning 1.0 keeps the client from darkening its faces with ambient occlusion shading.
        return 1.0F;
    }

    /**
     * Registers the block state properties of this block.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(UP, WATERLOGGED, FACING);
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ?
               Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Level world = context.getLevel();
        BlockPos blockpos = context.getClickedPos();
        BlockState blockstate = this.defaultBlockState()
                .setValue(UP, context.getClickedFace() != Direction.DOWN)
                .setValue(FACING, context.getHorizontalDirection()
                                              .getOpposite())
                .setValue(WATERLOGGED, context.getLevel().getBlockState(context.getClickedPos()).getFluidState().getType() == Fluids.WATER);
        // isUnobstructed tests the built state's collision shape at the position, using an empty
        // collision context. If something is in the way, the method returns null and the placement
        // is refused.
        return world.isUnobstructed(blockstate, blockpos, CollisionContext.empty()) ? blockstate : null;
    }

    protected boolean mayPlaceOn(BlockState blockState, BlockGetter world, BlockPos blockPos) {
        // True when the block below has any collision area on its top face, or when that top face
        // is sturdy; only the UP face is looked at.
        return !blockState.getCollisionShape(world, blockPos).getFaceShape(Direction.UP).isEmpty() || blockState.isFaceSturdy(world, blockPos, Direction.UP);
    }

}
