package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class ChairBlock extends GenericRotatableSittableModelBlock {
	
	/**
	 * Same footprint as the armchair: 0.8 wide and 0.55 tall.
	 */
	private static final AxisAlignedBB AABB = new AxisAlignedBB(.1f,0,.1f,.9f,.55f,.9f);
	
	public ChairBlock() {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d) // Material
                	.func_200943_b(.5f) // Hardness
                	.func_200947_a(SoundType.field_185848_a) // Wood
                );
		// Chairs default to facing NORTH.
		this.func_180632_j((BlockState)this.func_176194_O().func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}
	
	@Override
	public BlockRenderType func_149645_b(BlockState state) {
	    return BlockRenderType.MODEL;
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
		return VoxelShapes.func_197881_a(AABB);
	}
	
	@Override
	public float getSittingHeight() {
		// The seat sits 0.6 up, just above the 0.55 top of the shape.
		return 0.6f;
	}
	
}
