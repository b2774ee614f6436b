/*
 * A sittable, rotatable model block whose state starts facing north. It uses a fixed outline box
 * and a seat height of 0.6. Its codec rebuilds the block from its properties alone.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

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
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FroggyChairBlock extends GenericRotatableSittableModelBlock {
    /**
     * The only encoded data is the block properties, handled through simpleCodec.
     */
    public static final MapCodec<FroggyChairBlock> CODEC = simpleCodec(FroggyChairBlock::new);

    /**
     * The field has the same name as its type, so later uses of AABB in this class refer to this
     * box, not the class.
     */
    private static final AABB AABB = new AABB(0.1f, 0.0f, 0.1f, 0.9f, 0.55f, 0.9f);

    public FroggyChairBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Newly placed states face NORTH until rotation or placement changes FACING.
        this.registerDefaultState(this.getStateDefinition().any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Wraps the 0.1 to 0.9 by 0.55-high box in a new VoxelShape on each call.
        return Shapes.create(AABB);
    }

    @Override
    public float getSittingHeight() {
        // The seat height of 0.6 sits slightly above the 0.55 top of the outline.
        return 0.6F;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }
}
