package com.pixelmonmod.pixelmon.blocks.decorative;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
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

/**
 * Decorative mug with a facing and one fixed hitbox.
 */
public class MugBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    /**
     * A 0.4 by 0.4 footprint centred on the block (x and z from 0.3 to 0.7), 0.4 tall from the
     * floor.
     */
    private static final AxisAlignedBB STANDING_AABB = new AxisAlignedBB(0.3, 0.0, 0.3, 0.7, 0.4, 0.7);

    public MugBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(1.0F).func_200947_a(SoundType.field_185851_d));
        this.func_176223_P().func_206870_a(FACING, Direction.NORTH);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(FACING);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Facing comes from the placement context's horizontal direction.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f());
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // The box is square around the centre, so one shape serves every facing.
        return VoxelShapes.func_197881_a(STANDING_AABB);
    }

    public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation direction) {
        // Rotating and mirroring only remap FACING, the only property this block adds.
        return state.func_206870_a(FACING, direction.func_185831_a(state.func_177229_b(FACING)));
    }

    public BlockState func_185471_a(BlockState state, Mirror direction) {
        return state.func_206870_a(FACING, direction.func_185803_b(state.func_177229_b(FACING)));
    }
}
