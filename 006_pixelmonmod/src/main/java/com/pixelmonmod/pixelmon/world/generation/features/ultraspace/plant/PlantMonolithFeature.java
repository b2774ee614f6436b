/*
 * Builds a tall pillar with a flared base on a 2.5% roll, then puts tumblestone blocks and
 * sometimes a loot container on its top. The placement method first lowers the shared mutable
 * position to the ground. It then passes that position to generateSphereWithRadius, which stacks
 * filled discs upward. The returned height tells it where the top surface is for the decorations.
 * Each top spot is drawn by rejection sampling inside the pillar's disc.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

public class PlantMonolithFeature extends Feature<NoFeatureConfig> {

    private static final ResourceLocation LOOT_TABLE = ResourceLocationHelper.of("pixelmon", "chests/ultraspace/plant_monolith");

    public PlantMonolithFeature(Codec<NoFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader level, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
        // Returning false here reports that nothing was placed at this position.
        float chance = 0.025F;
        if (!RandomHelper.getRandomChance(chance)) return false;

        BlockPos.Mutable mutablePos = new BlockPos.Mutable(pos.func_177958_n(), generator.func_222532_b(pos.func_177958_n(), pos.func_177952_p(), Heightmap.Type.WORLD_SURFACE_WG), pos.func_177952_p());

        // Sink down through air and water to the first solid block
        while(mutablePos.func_177956_o() > 20 && (level.func_180495_p(mutablePos).func_203425_a(Blocks.field_150350_a) || level.func_180495_p(mutablePos).func_203425_a(Blocks.field_150355_j)))
            mutablePos.func_185336_p(mutablePos.func_177956_o() - 1);

        // Saved before generateSphereWithRadius moves mutablePos; the top surface of the pillar is
        // then at originY + height.
        int originY = mutablePos.func_177956_o();
        int radius = RandomHelper.getRandomNumberBetween(5, 15);
        int height = generateSphereWithRadius(level, mutablePos, pos, radius, 65, 90);

        int tumblestone = RandomHelper.getRandomNumberBetween(5, (int) (0.75 * radius));
        for (int i = 0; i < tumblestone; i++) {
            // Draw an offset in [-radius, radius] on each axis and redraw until x²+z² <
            // (radius-1)², so the block sits inside the top disc; with radius 10, (8,5) gives 89
            // and is redrawn, while (6,6) gives 72 and is kept.
            int randomX = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
            int randomZ = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
            while (randomX*randomX + randomZ*randomZ - ((radius - 1))*((radius - 1)) >= 0) {
                randomX = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
                randomZ = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
            }
            // One block above the top disc, which lies at originY + height - 1, as a tumblestone
            // of random colour with AGE set to 5.
            this.func_230367_a_(level, mutablePos.func_181079_c(pos.func_177958_n() + randomX, originY + height, pos.func_177952_p() + randomZ), getRandomTumblestone().func_176223_P().func_206870_a(TumblestoneBlock.AGE, 5));
        }

        if (RandomHelper.getRandomChance(0.25F)) {
            int randomX = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
            int randomZ = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
            while (randomX*randomX + randomZ*randomZ - ((radius - 1))*((radius - 1)) >= 0) {
                randomX = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
                randomZ = RandomHelper.getRandomNumberBetween(0, 2*radius) - radius;
            }
            this.func_230367_a_(level, mutablePos.func_181079_c(pos.func_177958_n() + randomX, originY + height, pos.func_177952_p() + randomZ), Blocks.field_150486_ae.func_176223_P());
            // mutablePos still points at the block just placed, so this must come after placement
            // to attach the loot table to that block's tile entity.
            LockableLootTileEntity.func_195479_a(level, random, mutablePos, LOOT_TABLE);
        }
        return true;
    }

    /**
     * Stacks height discs upward from mutablePos's y, centred on pos's x and z, and returns
     * height. Each layer's radius is radius + max(0, height/10 - y/radius), so the base flares and
     * narrows back to radius. With radius 10 and height 80, layer 0 gets 18, layer 50 gets 13 and
     * layer 79 gets 11. mutablePos is left at the last cell visited.
     */
    private int generateSphereWithRadius(ISeedReader level, BlockPos.Mutable mutablePos, BlockPos pos, int radius, int minHeight, int maxHeight) {
        int originalY = mutablePos.func_177956_o();
        int height = RandomHelper.getRandomNumberBetween(minHeight, maxHeight);
        for (int y = 0; y < height; y++) {
            mutablePos.func_185336_p(originalY + y);
            int calculatedRadius = radius + Math.max(0, (height / 10) - (y / radius));
            for (int x = -calculatedRadius; x < calculatedRadius; x++) {
                for (int z = -calculatedRadius; z < calculatedRadius; z++) {
                    mutablePos.func_223471_o(pos.func_177958_n() + x);
                    mutablePos.func_223472_q(pos.func_177952_p() + z);
                    // The x and z loops stop at calculatedRadius - 1, and only cells with x²+z² <
                    // (calculatedRadius-1)² are filled, giving a rough circle.
                    if (x*x + z*z - ((calculatedRadius - 1))*((calculatedRadius - 1)) < 0)
                        this.func_230367_a_(level, mutablePos, Blocks.field_150343_Z.func_176223_P());
                }
            }
        }
        return height;
    }

    /**
     * Picks one of three tumblestone registry entries and resolves it with get(); a new list is
     * built on every call.
     */
    private Block getRandomTumblestone() {
        return RandomHelper.getRandomElementFromCollection(Lists.newArrayList(BlockRegistration.BLACK_TUMBLESTONE, BlockRegistration.BLUE_TUMBLESTONE, BlockRegistration.RED_TUMBLESTONE)).get();
    }
}
