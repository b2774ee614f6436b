package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.DyeColor;
import net.minecraft.item.DyeItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * A wall clock with one block per dye colour. Each placed clock has its own tile entity.
 */
public class ClockBlock extends GenericRotatableModelBlock {
	
	/**
	 * Each box is a 0.1-thick plate on the side opposite the facing. EAST places it at x 0 to 0.1,
	 * against the west side.
	 */
	private static final AxisAlignedBB AABB_EAST = new AxisAlignedBB(0, 0, 0, 0.1, 1.0, 1);
	private static final AxisAlignedBB AABB_WEST = new AxisAlignedBB(0.9, 0, 0, 1.0, 1.0, 1);
	private static final AxisAlignedBB AABB_SOUTH = new AxisAlignedBB(0, 0, 0, 1, 1, 0.1);
	private static final AxisAlignedBB AABB_NORTH = new AxisAlignedBB(0, 0, 0.9, 1.0, 1.0, 1);
	private DyeColor color;

	public ClockBlock(DyeColor color) {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f) // Material
                	    .func_200943_b(.5f) // Hardness
                	    .func_200947_a(SoundType.field_185852_e) // Metal
                );
		this.color = color;
	}
	
	/**
	 * The vanilla hook and the two Forge hooks below all give a new ClockTileEntity. Keep them in
	 * step.
	 */
	@Override
	public TileEntity func_196283_a_(IBlockReader world) {
		return new ClockTileEntity();
	}
	
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new ClockTileEntity();
    }
	
	@Override
	public BlockRenderType func_149645_b(BlockState state) {
	    return BlockRenderType.MODEL;
	}

	@Override
	public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
		// Collision and outline use the same plate, so the clock can be walked past as easily as
		// it can be targeted.
		return VoxelShapes.func_197881_a(this.getBlockBounds(state));
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
		return VoxelShapes.func_197881_a(this.getBlockBounds(state));
	}

	/**
	 * Only horizontal facings have a box. UP and DOWN yield null, which both shape methods pass on
	 * unchecked.
	 */
	private AxisAlignedBB getBlockBounds(BlockState blockState) {
		Direction facing = (Direction)blockState.func_177229_b(FACING);
		switch (facing) {
		case EAST:
			return AABB_EAST;
		case WEST:
			return AABB_WEST;
		case SOUTH:
			return AABB_SOUTH;
		case NORTH:
			return AABB_NORTH;
		default:
			return null;
		}
	}
	
	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player,
			Hand hand, BlockRayTraceResult ray) {
		// The client and the off hand return SUCCESS without acting, so only the server's
		// main-hand call recolours.
		if (world.field_72995_K || hand != Hand.MAIN_HAND)
			return ActionResultType.SUCCESS;
		ItemStack heldItem = player.func_184586_b(hand);
		// Non-dye items end in SUCCESS below and are never passed to the parent.
		if (player.func_184586_b(hand).func_77973_b() instanceof DyeItem) {
			DyeColor dyeColor = DyeColor.getColor(heldItem);
			BlockState st = null;
			switch (dyeColor) {
				case BLACK:
					st = PixelmonBlocks.black_clock.func_176223_P();
					break;
				case RED:
					st = PixelmonBlocks.red_clock.func_176223_P();
					break;
				case GREEN:
					st = PixelmonBlocks.green_clock.func_176223_P();
					break;
				case BROWN:
					st = PixelmonBlocks.brown_clock.func_176223_P();
					break;
				case BLUE:
					st = PixelmonBlocks.blue_clock.func_176223_P();
					break;
				case PURPLE:
					st = PixelmonBlocks.purple_clock.func_176223_P();
					break;
				case CYAN:
					st = PixelmonBlocks.cyan_clock.func_176223_P();
					break;
				case LIGHT_GRAY:
					st = PixelmonBlocks.light_gray_clock.func_176223_P();
					break;
				case GRAY:
					st = PixelmonBlocks.gray_clock.func_176223_P();
					break;
				case PINK:
					st = PixelmonBlocks.pink_clock.func_176223_P();
					break;
				case LIME:
					st = PixelmonBlocks.lime_clock.func_176223_P();
					break;
				case YELLOW:
					st = PixelmonBlocks.yellow_clock.func_176223_P();
					break;
				case LIGHT_BLUE:
					st = PixelmonBlocks.light_blue_clock.func_176223_P();
					break;
				case MAGENTA:
					st = PixelmonBlocks.magenta_clock.func_176223_P();
					break;
				case ORANGE:
					st = PixelmonBlocks.orange_clock.func_176223_P();
					break;
				default:
					st = PixelmonBlocks.white_clock.func_176223_P();
					break;
			}
			// Copies the facing so the recoloured clock stays on the same wall side.
			st = (BlockState)st.func_206870_a(FACING, (Direction)state.func_177229_b(FACING));
			// A reference compare on shared block states. When the clock already has that colour,
			// nothing is set and no dye is used.
			if (st!=state) {
				world.func_175656_a(pos, st);
				// Creative players keep their dye.
				if (!player.func_184812_l_()) {
					heldItem.func_190918_g(1);
				}
			}
			return ActionResultType.CONSUME;
		}
		return ActionResultType.SUCCESS;
	}
	
	@Override
	@Nullable
    public BlockState func_196258_a(BlockItemUseContext ctx) {
        // Steps from the placement position back against the clicked face to the supporting block.
        // Example: clicking a block's north face gives face NORTH, whose opposite SOUTH is
        // (0,0,1), which leads back to the clicked block.
        BlockPos blockpos = ctx.func_195995_a().func_177971_a(ctx.func_196000_l().func_176734_d().func_176730_m());
        BlockState blockstate = ctx.func_195991_k().func_180495_p(blockpos);
        // The support must have a sturdy face toward the clock and must not render as INVISIBLE.
        boolean flag = blockstate.func_224755_d(ctx.func_195991_k(), blockpos, ctx.func_196000_l()) && blockstate.func_177230_c().func_149645_b(blockstate) != BlockRenderType.INVISIBLE;
        // Floor and ceiling clicks (Y-axis faces) return null, so the clock is only placed on
        // walls.
        return flag && ctx.func_196000_l().func_176740_k() != Direction.Axis.Y ? super.func_196258_a(ctx) : null;
    }
	
	public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
		// A fixed light value of 1, whatever the state.
		return 1;
	}

	public DyeColor getColor() {
		return color;
	}
	
}
