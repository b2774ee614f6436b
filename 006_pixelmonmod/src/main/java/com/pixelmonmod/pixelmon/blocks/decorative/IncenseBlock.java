package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;

/** Class to represent all incense blocks */
public class IncenseBlock extends Block {
    /**
     * Box in whole-block units. It is 0.6 wide, centred from 0.2 to 0.8, and 0.45 tall.
     */
    private static final AxisAlignedBB AABB = new AxisAlignedBB(0.2, 0.0, 0.2, 0.8, 0.45, 0.8);

    public IncenseBlock() {
        // The supplied function returns 3 for every state.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(2.0f).func_200947_a(SoundType.field_185852_e).func_235838_a_(value -> 3));
    }

    @Override
    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
        // Picking returns the item registered for this block instance.
        return new ItemStack(BlockRegistration.getItemFromBlock(this));
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197881_a(AABB);
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        // The plain incense burner never emits particles. Only the other incense blocks sharing
        // this class do.
        if (this != PixelmonBlocks.incense_burner) {
            // Ticks where the world time leaves 1 after division by 16 are skipped. For example,
            // 17 and 33 are skipped and 18 proceeds.
            if (worldIn.func_82737_E() % 16L == 1L) return;

            // One particle starts between 0.3 and 0.7 across the block, inside the 0.2 to 0.8 box,
            // and 0.6 up, just above the 0.45 top. It gets a small sideways spread of ±0.03, a
            // tiny upward value and speed 0.05.
            worldIn.func_195598_a(ParticleTypes.field_197601_L,
            pos.func_177958_n() + RandomHelper.useRandomForNumberBetween(rand, 0.3f, 0.7f),
            pos.func_177956_o() + 0.6f,
            pos.func_177952_p() + RandomHelper.useRandomForNumberBetween(rand, 0.3f, 0.7f), 1,
            RandomHelper.useRandomForNumberBetween(rand, -0.03f, 0.03f),
            rand.nextFloat() * 0.001f,
            RandomHelper.useRandomForNumberBetween(rand, -0.03f, 0.03f),
            0.05
            );
        }
    }
}
