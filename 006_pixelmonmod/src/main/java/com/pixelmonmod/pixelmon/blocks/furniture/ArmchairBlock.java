package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.item.DyeItem;
import net.minecraft.util.ActionResultType;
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
 * One block per dye colour. Dyeing an armchair swaps it for the armchair block of that colour.
 */
public class ArmchairBlock extends GenericRotatableSittableModelBlock {
	
	/**
	 * 0.8 wide and 0.55 tall. The sitting height below is set just above this top.
	 */
	private static final AxisAlignedBB AABB = new AxisAlignedBB(.1f,0,.1f,.9f,.55f,.9f);
	private DyeColor color;
	
	public ArmchairBlock(DyeColor color) {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d) // Material
	                .func_200943_b(.5f) // Hardness
	                .func_200947_a(SoundType.field_185848_a) // Wood
				   );
		this.color = color;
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
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos,
			PlayerEntity player, Hand hand, BlockRayTraceResult ray) {
		// Any dye item is taken as a recolour and never reaches the parent's sitting interaction.
		if (player.func_184586_b(hand).func_77973_b() instanceof DyeItem) {
			BlockState st = null;
			// Every colour maps to its own registered block. WHITE is reached through the default
			// branch.
			switch (DyeColor.getColor(player.func_184586_b(hand))) {
				case BLACK:
					st = PixelmonBlocks.black_armchair.func_176223_P();
					break;
				case RED:
					st = PixelmonBlocks.red_armchair.func_176223_P();
					break;
				case GREEN:
					st = PixelmonBlocks.green_armchair.func_176223_P();
					break;
				case BROWN:
					st = PixelmonBlocks.brown_armchair.func_176223_P();
					break;
				case BLUE:
					st = PixelmonBlocks.blue_armchair.func_176223_P();
					break;
				case PURPLE:
					st = PixelmonBlocks.purple_armchair.func_176223_P();
					break;
				case CYAN:
					st = PixelmonBlocks.cyan_armchair.func_176223_P();
					break;
				case LIGHT_GRAY:
					st = PixelmonBlocks.light_gray_armchair.func_176223_P();
					break;
				case GRAY:
					st = PixelmonBlocks.gray_armchair.func_176223_P();
					break;
				case PINK:
					st = PixelmonBlocks.pink_armchair.func_176223_P();
					break;
				case LIME:
					st = PixelmonBlocks.lime_armchair.func_176223_P();
					break;
				case YELLOW:
					st = PixelmonBlocks.yellow_armchair.func_176223_P();
					break;
				case LIGHT_BLUE:
					st = PixelmonBlocks.light_blue_armchair.func_176223_P();
					break;
				case MAGENTA:
					st = PixelmonBlocks.magenta_armchair.func_176223_P();
					break;
				case ORANGE:
					st = PixelmonBlocks.orange_armchair.func_176223_P();
					break;
				default:
					st = PixelmonBlocks.white_armchair.func_176223_P();
					break;
			}
			// Copies the facing so the recoloured armchair keeps its orientation.
			st = st.func_206870_a(FACING, state.func_177229_b(FACING));
			// Block states are shared instances, so a reference compare finds "already this
			// colour". In that case nothing changes and no dye is used, but SUCCESS is still
			// returned.
			if (st != state) {
				world.func_175656_a(pos, st);
				// Takes one dye per recolour. This also happens in creative mode, and there is no
				// side check.
				player.func_184586_b(hand).func_190920_e(player.func_184586_b(hand).func_190916_E() - 1);
			}
			return ActionResultType.SUCCESS;
		}
		// Any interaction without a dye is left to the parent block.
		return super.func_225533_a_(state, world, pos, player, hand, ray);
	}
	
	public DyeColor getColor() {
		return this.color;
	}
	
	@Override
	public float getSittingHeight() {
		return 0.6f;
	}
	
}
