/*
 * Declares an umbrella as a multiblock model block whose parts have no block entity. Only the part
 * in the BASE position draws the JSON model, and the other parts render nothing. Every part uses
 * the same thin pole box for both collision and its multiblock bounds, whatever its position or
 * facing. A static lookup finds the registered umbrella for a dye colour.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.multi.BlockGenericModelMultiblock;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;

public class UmbrellaBlock extends BlockGenericModelMultiblock {
	public static final MapCodec<UmbrellaBlock> CODEC = simpleCodec(UmbrellaBlock::new);

	public UmbrellaBlock(BlockBehaviour.Properties properties) {
		super(properties, 1, 2, 1, false);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	/**
	 * The registered block of this kind in the given colour ("pixelmon:<colour>_umbrella").
	 */
	public static Block getUmbrellaBlock(DyeColor color) {
		// For example, DyeColor.BLUE resolves to blue_umbrella in the pixelmon namespace.
		return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_umbrella"));
	}

	@Override
	protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
		// No tile entity - all rendering is handled with a JSON model
		return Optional.empty();
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// Base renders the JSON model, the rest are invisible
		return state.getValue(MULTIPOS).equals(MultiBlockPosition.BASE) ? RenderShape.MODEL : RenderShape.INVISIBLE;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Collision shape of each part: the thin pole
		return Shapes.create(new AABB(0.4375f, 0f, 0.4375f, 0.5625f, 1f, 0.5625f));
	}

	@Override
	protected AABB getMultiBlockBoundingBox(BlockGetter worldIn, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
		// Returns the same pole box as the collision shape and ignores multiPos and facing, so all
		// parts share one box. Keep the two boxes in step when changing either.
		return new AABB(0.4375f, 0f, 0.4375f, 0.5625f, 1f, 0.5625f);
	}
}
