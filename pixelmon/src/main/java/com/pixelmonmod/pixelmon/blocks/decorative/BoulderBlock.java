/*
 * Defines a boulder decoration block, built on GenericRotatableModelBlock, that is drawn from its
 * block model and has a low box shape. It declares a codec built from its own constructor.
 * newBlockEntity returns null, so no block entity is created for a boulder.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;

public class BoulderBlock extends GenericRotatableModelBlock {

    /**
     * The box covers the full width and depth but only about 0.55 of the height, so the shape
     * stops a little above the middle of the block.
     */
    private static final AABB AABB = new AABB(0, 0, 0, 1, 0.55000001192092896D, 1);
    public static final MapCodec<BoulderBlock> CODEC = simpleCodec(BoulderBlock::new);

    public BoulderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Returns null, so even though the parent type supports block entities, a boulder has none
        // at its position.
        return null;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // A fresh shape is built from the same box on every call, and it is the same for every
        // state.
        return Shapes.create(AABB);
    }

}
