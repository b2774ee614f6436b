package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

/**
 * Boulder whose outline covers the full block footprint but only a little over half its height.
 */
public class BoulderBlock extends GenericRotatableModelBlock {

    /**
     * These bounds are in whole-block units, so the top at about 0.55 is roughly 8.8 sixteenths
     * high.
     */
    private static final AxisAlignedBB AABB = new AxisAlignedBB(0, 0, 0, 1, 0.55000001192092896D, 1);

    public BoulderBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
                .func_226896_b_()
                .func_200943_b(1.0f)
                .func_200947_a(SoundType.field_185849_b));
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // Forces normal model rendering for every state.
        return BlockRenderType.MODEL;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197881_a(AABB);
    }

}
