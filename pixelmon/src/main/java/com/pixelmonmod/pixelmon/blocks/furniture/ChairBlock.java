/*
 * Defines a plain sittable chair with a fixed shape, 0.8 wide and 0.55 tall, that does not depend
 * on facing, and a default state facing NORTH. It has no colour field, so its codec holds only the
 * block properties. getChairBlock finds a coloured variant by its registry id.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.DyeColor;

public class ChairBlock extends GenericRotatableSittableModelBlock {
    public static final MapCodec<ChairBlock> CODEC = simpleCodec(ChairBlock::new);
	
	private static final AABB AABB = new AABB(.1f,0,.1f,.9f,.55f,.9f);
	
	public ChairBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Replaces the parent's default state, so a state built with no placement context faces
		// NORTH.
		this.registerDefaultState(this.getStateDefinition().any().setValue(FACING, Direction.NORTH));
	}
	
	@Override
	public RenderShape getRenderShape(BlockState state) {
	    return RenderShape.MODEL;
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
		return Shapes.create(AABB);
	}
	
	@Override
	public float getSittingHeight() {
		// Same 0.6 sitting height as the armchair, just above the 0.55 top of the shape.
		return 0.6f;
	}
	

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_chair").
     */
    public static Block getChairBlock(DyeColor color) {
        // For example, RED looks up "red_chair".
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_chair"));
    }
}
