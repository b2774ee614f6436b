package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.multi.BlockGenericModelMultiblock;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

/**
 * Multiblock with no tile entity. Only the BASE part renders the JSON model, and every other part
 * is invisible.
 */
public class UmbrellaBlock extends BlockGenericModelMultiblock {
	public UmbrellaBlock() {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200943_b(0.5F).func_200947_a(SoundType.field_185854_g).func_226896_b_(), 1, 2, 1, false);
	}

	@Override
	protected Optional<TileEntity> getTileEntity(IBlockReader worldIn, BlockState state) {
		// No tile entity - all rendering is handled with a JSON model
		return Optional.empty();
	}

	@Override
	public BlockRenderType func_149645_b(BlockState state) {
		// Base renders the JSON model, the rest are invisible
		return state.func_177229_b(MULTIPOS).equals(MultiBlockPosition.BASE) ? BlockRenderType.MODEL : BlockRenderType.INVISIBLE;
	}

	/**
	 * The pole is 2 pixels square, centred (0.4375 to 0.5625 is 7/16 to 9/16 of the block), and
	 * full height. Nothing wider than the pole collides in any part.
	 */
	@Override
	public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		// Collision shape of each part: the thin pole
		return VoxelShapes.func_197881_a(new AxisAlignedBB(0.4375f, 0f, 0.4375f, 0.5625f, 1f, 0.5625f));
	}

	@Override
	protected AxisAlignedBB getMultiBlockBoundingBox(IBlockReader worldIn, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
		// This is the same box as the collision shape, so the multiblock bounds match what players
		// bump into.
		return new AxisAlignedBB(0.4375f, 0f, 0.4375f, 0.5625f, 1f, 0.5625f);
	}
}
