package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.DyeColor;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class CushionChairBlock extends GenericRotatableSittableModelBlock {

    private DyeColor color;
    private static final VoxelShape AABB = VoxelShapes.func_197873_a(0.1f, 0.0f, 0.1f, 0.9f, 0.65f, 0.9f);

    public CushionChairBlock(DyeColor color) {
        super(Properties.func_200945_a(Material.field_151580_n).func_200943_b(0.5F).func_200947_a(SoundType.field_185854_g).func_226896_b_());
        // The color is only stored and returned by getColor. Nothing in this class uses it for the
        // shape or for rendering.
        this.color = color;
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // A new box is built on every call. It spans 0.025 to 0.975 on both horizontal axes and
        // runs 0.725 high.
        return VoxelShapes.func_197873_a(0.025f, 0.0f, 0.025f, 0.975f, 0.725f, 0.975f);
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public float getSittingHeight() {
        return 0.65F;
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        // Every state and position of this chair returns light value 1.
        return 1;
    }
}
