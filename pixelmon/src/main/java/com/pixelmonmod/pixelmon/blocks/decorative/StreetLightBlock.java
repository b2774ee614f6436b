/*
 * Defines a lamp block that gives off light level 15 and can point in any of the six directions.
 * Placement copies the clicked face into FACING, the outline shape is chosen from that direction's
 * axis, and rotation and mirroring rewrite FACING so the shape follows the block when a structure
 * is transformed.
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

public class StreetLightBlock extends Block {

    /**
     * The predicate accepts every direction, so UP and DOWN are valid values alongside the four
     * horizontal ones.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing", dir -> true);
    /**
     * Centred post, 0.6 wide and full height, used for the Y axis (UP and DOWN).
     */
    private static final AABB STANDING_AABB = new AABB(0.2, 0, 0.2, 0.8, 1, 0.8);
	/**
	 * Runs the full depth along Z but only 0.2 to 0.8 in X, for NORTH and SOUTH facings; X_AABB
	 * below is the same box turned for EAST and WEST.
	 */
	private static final AABB Z_AABB = new AABB(0.2, 0, 0, 0.8, 1, 1);
	private static final AABB X_AABB = new AABB(0, 0, 0.2, 1, 1, 0.8);
	
	public StreetLightBlock() {
		// noOcclusion keeps neighbouring faces rendered, because the shape is smaller than a full
		// cube.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(1).sound(SoundType.STONE).noOcclusion().lightLevel(e -> 15).emissiveRendering((a, b, c) -> true));
        // A state with no placement context stands upright.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.UP));
    }
	
	@Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }

	@Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking the top of a block gives UP and clicking a wall gives that horizontal
        // direction, so the lamp points away from the surface it was placed on.
        return this.defaultBlockState().setValue(FACING, context.getClickedFace());
    }
	
	public VoxelShape getShape(BlockState state, BlockGetter source, BlockPos pos, CollisionContext context)
    {
		// Only the axis matters: EAST and WEST share X_AABB, and NORTH and SOUTH share Z_AABB.
		switch (state.getValue(FACING).getAxis())
        {
        case X:
            return Shapes.create(X_AABB);
        case Z:
            return Shapes.create(Z_AABB);
        default:
            return Shapes.create(STANDING_AABB);
        }
    }
	
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		return 15;
	}
	
	public BlockState rotate(BlockState state, Rotation rotation) {
        // Rotation.rotate leaves UP and DOWN as they are and turns horizontal directions, e.g.
        // NORTH with CLOCKWISE_90 becomes EAST.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    public BlockState rotate(BlockState state, LevelAccessor world, BlockPos pos, Rotation direction) {
        return state.setValue(FACING, direction.rotate(state.getValue(FACING)));
    }

    public BlockState mirror(BlockState state, Mirror mirror) {
        // Vertical facings come back unchanged, so only horizontal lamps are flipped.
        return state.setValue(FACING, mirror.mirror(state.getValue(FACING)));
    }

}
