/*
 * Defines the incense blocks: small, dimly lit metal blocks with a centred box shape that release
 * a single smoke particle on random ticks. Every block built from this class behaves the same way,
 * except that the registered incense burner produces no smoke from randomTick.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.util.RandomSource;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.server.level.ServerLevel;

/** Class to represent all incense blocks */
public class IncenseBlock extends Block {
    /**
     * Centred in the block, 0.6 wide on each horizontal axis and 0.45 tall.
     */
    private static final AABB AABB = new AABB(0.2, 0.0, 0.2, 0.8, 0.45, 0.8);

    public IncenseBlock() {
        // Every state gives off light level 3, and random ticks are turned on so that randomTick
        // is called.
        super(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0f).sound(SoundType.METAL).lightLevel(value -> 3).randomTicks());
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader world, BlockPos pos, Player player) {
        return new ItemStack(this.asItem());
    }

    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return Shapes.create(AABB);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource rand) {
        // The incense burner block is left out here and never gives off smoke through this method.
        if (this != BlockRegistration.INCENSE_BURNER.get()) {
            // Skips any tick whose game time leaves remainder 1 when divided by 16, such as tick
            // 17 or tick 33, so those random ticks produce no smoke.
            if (worldIn.getGameTime() % 16L == 1L) return;

            // Sends one particle, placed between 0.3 and 0.7 across the block on each horizontal
            // axis and 0.6 above its base, just over the 0.45 top of the shape. The particle gets
            // small random spreads and a speed of 0.05.
            worldIn.sendParticles(ParticleTypes.SMOKE,
            pos.getX() + RandomHelper.useRandomForNumberBetween(rand, 0.3f, 0.7f),
            pos.getY() + 0.6f,
            pos.getZ() + RandomHelper.useRandomForNumberBetween(rand, 0.3f, 0.7f), 1,
            RandomHelper.useRandomForNumberBetween(rand, -0.03f, 0.03f),
            rand.nextFloat() * 0.001f,
            RandomHelper.useRandomForNumberBetween(rand, -0.03f, 0.03f),
            0.05
            );
        }
    }
}
