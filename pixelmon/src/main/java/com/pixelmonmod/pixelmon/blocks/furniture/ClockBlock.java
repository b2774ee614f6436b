/*
 * Defines a dyeable wall clock that hangs on the side of a solid block and keeps a
 * ClockTileEntity. Its thin outline and collision box are picked from FACING. Placement is refused
 * on top and bottom faces and on faces that are not sturdy. A dye used with the main hand on the
 * server swaps the clock for the registered clock of that colour, keeping the facing. The DyeColor
 * constructor field is serialised by the codec, and getClockBlock looks up any colour by its
 * registry id.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.core.registries.BuiltInRegistries;

public class ClockBlock extends GenericRotatableModelBlock {
	
	/**
	 * Each box is a 0.1-thick slab against one side of the cell: EAST at x 0 to 0.1, WEST at x 0.9
	 * to 1, SOUTH at z 0 to 0.1, NORTH at z 0.9 to 1.
	 */
	private static final AABB AABB_EAST = new AABB(0, 0, 0, 0.1, 1.0, 1);
	private static final AABB AABB_WEST = new AABB(0.9, 0, 0, 1.0, 1.0, 1);
	private static final AABB AABB_SOUTH = new AABB(0, 0, 0, 1, 1, 0.1);
	private static final AABB AABB_NORTH = new AABB(0, 0, 0.9, 1.0, 1.0, 1);
	/**
	 * Round-trips the block properties plus a "color" field, so each colour variant rebuilds with
	 * its own DyeColor.
	 */
	public static final MapCodec<ClockBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			propertiesCodec(),
			DyeColor.CODEC.fieldOf("color").forGetter(ClockBlock::getColor)
	).apply(instance, ClockBlock::new));
	/**
	 * Colour this instance was built with, read by the codec through getColor.
	 */
	private DyeColor color;

	public ClockBlock(BlockBehaviour.Properties properties, DyeColor color) {
		super(properties);
		this.color = color;
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	/**
	 * The registered block of this kind in the given colour ("pixelmon:<colour>_clock").
	 */
	public static Block getClockBlock(DyeColor color) {
		return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_clock"));
	}
	
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ClockTileEntity(pos, state);
	}
	
    /**
     * Always reports a tile entity, and createTileEntity builds the same ClockTileEntity as
     * newBlockEntity.
     */
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    public BlockEntity createTileEntity(BlockState state, BlockPos pos) {
        return new ClockTileEntity(pos, state);
    }
	
	@Override
	public RenderShape getRenderShape(BlockState state) {
	    return RenderShape.MODEL;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
		// Collision and outline both use getBlockBounds, so only the thin slab is solid.
		return Shapes.create(this.getBlockBounds(state));
	}
	
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
		return Shapes.create(this.getBlockBounds(state));
	}

	private AABB getBlockBounds(BlockState blockState) {
		Direction facing = blockState.getValue(FACING);
		// Only the four horizontal facings have a box; getStateForPlacement rejects clicks on top
		// and bottom faces.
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
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult ray) {
		// Client-side and off-hand uses return SUCCESS at once, so only a main-hand use on the
		// server can recolour.
		if (world.isClientSide || hand != InteractionHand.MAIN_HAND)
			return ItemInteractionResult.SUCCESS;
		ItemStack heldItem = player.getItemInHand(hand);
		// Only dye items recolour; any other item ends at the final SUCCESS without calling the
		// parent.
		if (player.getItemInHand(hand).getItem() instanceof DyeItem) {
			DyeColor dyeColor = DyeColor.getColor(heldItem);
			BlockState st = null;
			// Each dye maps to its registered clock, and WHITE, which has no case of its own,
			// takes the default branch.
			switch (dyeColor) {
				case BLACK:
					st = BlockRegistration.BLACK_CLOCK.get().defaultBlockState();
					break;
				case RED:
					st = BlockRegistration.RED_CLOCK.get().defaultBlockState();
					break;
				case GREEN:
					st = BlockRegistration.GREEN_CLOCK.get().defaultBlockState();
					break;
				case BROWN:
					st = BlockRegistration.BROWN_CLOCK.get().defaultBlockState();
					break;
				case BLUE:
					st = BlockRegistration.BLUE_CLOCK.get().defaultBlockState();
					break;
				case PURPLE:
					st = BlockRegistration.PURPLE_CLOCK.get().defaultBlockState();
					break;
				case CYAN:
					st = BlockRegistration.CYAN_CLOCK.get().defaultBlockState();
					break;
				case LIGHT_GRAY:
					st = BlockRegistration.LIGHT_GRAY_CLOCK.get().defaultBlockState();
					break;
				case GRAY:
					st = BlockRegistration.GRAY_CLOCK.get().defaultBlockState();
					break;
				case PINK:
					st = BlockRegistration.PINK_CLOCK.get().defaultBlockState();
					break;
				case LIME:
					st = BlockRegistration.LIME_CLOCK.get().defaultBlockState();
					break;
				case YELLOW:
					st = BlockRegistration.YELLOW_CLOCK.get().defaultBlockState();
					break;
				case LIGHT_BLUE:
					st = BlockRegistration.LIGHT_BLUE_CLOCK.get().defaultBlockState();
					break;
				case MAGENTA:
					st = BlockRegistration.MAGENTA_CLOCK.get().defaultBlockState();
					break;
				case ORANGE:
					st = BlockRegistration.ORANGE_CLOCK.get().defaultBlockState();
					break;
				default:
					st = BlockRegistration.WHITE_CLOCK.get().defaultBlockState();
					break;
			}
			// Copies the facing so the recoloured clock stays on the same wall.
			st = st.setValue(FACING, state.getValue(FACING));
			// Block states are shared instances, so an identical reference means the clock already
			// has this colour and facing, and nothing is placed or spent.
			if (st!=state) {
				world.setBlockAndUpdate(pos, st);
				// Creative players keep their dye, unlike with the armchair, which always
				// decrements.
				if (!player.isCreative()) {
					heldItem.shrink(1);
				}
			}
			// Any dye on the server main hand returns CONSUME, whether or not the clock changed.
			return ItemInteractionResult.CONSUME;
		}
		return ItemInteractionResult.SUCCESS;
	}
	
	@Override
	@Nullable
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Steps back through the clicked face to the block that was clicked: clicking the EAST
        // face of a block at x=5 places at x=6, and the WEST normal (-1,0,0) gives back x=5.
        BlockPos blockpos = ctx.getClickedPos().offset(ctx.getClickedFace().getOpposite().getNormal());
        BlockState blockstate = ctx.getLevel().getBlockState(blockpos);
        // The supporting face must be sturdy and the supporting block must not have the INVISIBLE
        // render shape.
        boolean flag = blockstate.isFaceSturdy(ctx.getLevel(), blockpos, ctx.getClickedFace()) && blockstate.getRenderShape() != RenderShape.INVISIBLE;
        // Returning null cancels placement when support fails or the face is top or bottom;
        // otherwise the parent's state, with its facing, is used.
        return flag && ctx.getClickedFace().getAxis() != Direction.Axis.Y ? super.getStateForPlacement(ctx) : null;
    }
	
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		// A fixed emission of 1 for every state.
		return 1;
	}

	public DyeColor getColor() {
		return color;
	}
	
}
