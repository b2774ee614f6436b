/*
 * Small decorative block on the stone map colour that can face any horizontal direction. Placement
 * takes the direction the player is looking. The rotate and mirror methods remap that facing. The
 * hit shape is the same centred box for every facing.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;

public class MugBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * The box is given in block units: 0.4 wide on X and Z, centred between 0.3 and 0.7, and 0.4
     * high. That is about 6.4 of 16 pixels each way.
     */
    private static final AABB STANDING_AABB = new AABB(0.3, 0.0, 0.3, 0.7, 0.4, 0.7);

    public MugBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(1.0F).sound(SoundType.STONE));
        this.defaultBlockState().setValue(FACING, Direction.NORTH);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // FACING must be registered here, or every setValue(FACING, …) in this class would fail
        // for lack of the property.
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The mug faces the same way the player is looking. PokeDisplayBlock instead takes the
        // opposite direction.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The footprint is a centred square, so one shape fits all four facings and needs no
        // per-direction lookup.
        return Shapes.create(STANDING_AABB);
    }

    public BlockState rotate(BlockState state, LevelAccessor world, BlockPos pos, Rotation direction) {
        // Rotation turns the stored facing. For example, CLOCKWISE_90 turns NORTH into EAST.
        return state.setValue(FACING, direction.rotate(state.getValue(FACING)));
    }

    public BlockState mirror(BlockState state, Mirror direction) {
        // Mirror.LEFT_RIGHT turns NORTH into SOUTH and leaves EAST and WEST unchanged.
        return state.setValue(FACING, direction.mirror(state.getValue(FACING)));
    }
}
