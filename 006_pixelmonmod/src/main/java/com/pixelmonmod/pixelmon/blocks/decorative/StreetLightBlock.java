package com.pixelmonmod.pixelmon.blocks.decorative;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

public class StreetLightBlock extends Block {

    /**
     * The predicate accepts every direction, so UP and DOWN are valid facings alongside the four
     * horizontal ones.
     */
    public static final DirectionProperty FACING = DirectionProperty.func_177712_a("facing", dir -> true);
    /**
     * A 0.6-wide post centred in the block (0.2 to 0.8 on x and z), used for UP and DOWN.
     */
    private static final AxisAlignedBB STANDING_AABB = new AxisAlignedBB(0.2, 0, 0.2, 0.8, 1, 0.8);
	/**
	 * Spans the full block along z, for NORTH or SOUTH facings.
	 */
	private static final AxisAlignedBB Z_AABB = new AxisAlignedBB(0.2, 0, 0, 0.8, 1, 1);
	private static final AxisAlignedBB X_AABB = new AxisAlignedBB(0, 0, 0.2, 1, 1, 0.8);
	
	public StreetLightBlock() {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1).func_200947_a(SoundType.field_185851_d).func_226896_b_().func_235838_a_(e -> 100).func_235856_e_((a, b, c) -> true));
        // New lights default to UP, which gives the standing shape.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.UP));
    }
	
	@Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> p_206840_1_) {
        super.func_206840_a(p_206840_1_);
        p_206840_1_.func_206894_a(FACING);
    }

	@Override
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext p_196258_1_) {
        // The light takes the direction of the clicked face, so it can be placed on floors,
        // ceilings and walls.
        return this.func_176223_P().func_206870_a(FACING, p_196258_1_.func_196000_l());
    }
	
	public VoxelShape func_220053_a(BlockState state, IBlockReader source, BlockPos pos, ISelectionContext context)
    {
		// The shape depends only on the facing's axis. The two facings on each axis share one box,
		// and the Y axis falls to the standing box.
		switch (((Direction)state.func_177229_b(FACING)).func_176740_k())
        {
        case X:
            return VoxelShapes.func_197881_a(X_AABB);
        case Z:
            return VoxelShapes.func_197881_a(Z_AABB);
        default:
            return VoxelShapes.func_197881_a(STANDING_AABB);
        }
    }
	
	/**
	 * Returns the same constant as the light level set in the constructor's properties, whatever
	 * the state. Change both together.
	 */
	public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
		return 100;
	}
	
	/**
	 * Rotation and mirroring only turn horizontal facings, so UP and DOWN lights keep their
	 * facing.
	 */
	public BlockState func_185499_a(BlockState p_185499_1_, Rotation p_185499_2_) {
        return p_185499_1_.func_206870_a(FACING, p_185499_2_.func_185831_a(p_185499_1_.func_177229_b(FACING)));
    }

    /**
     * This overload has the world and position but gives the same result as the state-only
     * rotation above.
     */
    public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation direction) {
        return state.func_206870_a(FACING, direction.func_185831_a(state.func_177229_b(FACING)));
    }

    public BlockState func_185471_a(BlockState p_185471_1_, Mirror p_185471_2_) {
        return p_185471_1_.func_206870_a(FACING, p_185471_2_.func_185803_b(p_185471_1_.func_177229_b(FACING)));
    }

}
