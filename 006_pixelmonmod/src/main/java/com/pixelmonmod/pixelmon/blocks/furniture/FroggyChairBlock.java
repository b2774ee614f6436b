package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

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

public class FroggyChairBlock extends GenericRotatableSittableModelBlock {

    /**
     * One box is shared by every state: 0.1 to 0.9 on both horizontal axes, and 0.55 high.
     */
    private static final AxisAlignedBB AABB = new AxisAlignedBB(0.1f, 0.0f, 0.1f, 0.9f, 0.55f, 0.9f);

    public FroggyChairBlock() {
        super(Properties.func_200945_a(Material.field_151575_d).func_200943_b(0.5F).func_200947_a(SoundType.field_185848_a));
        // FACING comes from the parent class. A newly placed chair defaults to NORTH.
        this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197881_a(AABB);
    }

    @Override
    public float getSittingHeight() {
        // The sitting height of 0.6 is just above the 0.55 top of the box.
        return 0.6F;
    }
}
