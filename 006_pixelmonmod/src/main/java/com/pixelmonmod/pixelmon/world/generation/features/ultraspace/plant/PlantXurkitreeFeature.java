/*
 * Generates, on a 5% roll, a set of arms that start on a circle around pos and climb inward to its
 * column, then crowns them with a small sphere and a ring of scattered blocks. Each arm's height
 * follows a curve of its distance from the centre. Vertical gaps are filled so the arm stays
 * connected, and every fifth level uses a second block. The highest point any arm reaches sets
 * where the crown goes. All placement reuses one mutable position, reset before each block.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

public class PlantXurkitreeFeature extends Feature<NoFeatureConfig> {

    public PlantXurkitreeFeature(Codec<NoFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader level, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
        float chance = 0.05F;
        if (!RandomHelper.getRandomChance(chance)) return false;

        BlockPos.Mutable mutablePos = new BlockPos.Mutable(pos.func_177958_n(), generator.func_222532_b(pos.func_177958_n(), pos.func_177952_p(), Heightmap.Type.WORLD_SURFACE_WG), pos.func_177952_p());

        while(mutablePos.func_177956_o() > 20 && (level.func_180495_p(mutablePos).func_203425_a(Blocks.field_150350_a) || level.func_180495_p(mutablePos).func_203425_a(Blocks.field_150355_j)))
            mutablePos.func_185336_p(mutablePos.func_177956_o() - 1);

        // Arm reach between 20 and 40 blocks, with 5 to 7 arms spaced evenly around the circle.
        int radius = RandomHelper.getRandomNumberBetween(20, 40);
        int points = RandomHelper.getRandomNumberBetween(5, 7);

        // Highest arm y relative to pos; the crown is placed just above it.
        int biggestY = -1;
        for (int i = 0; i < points; i++) {
            // Arm i starts at angle 2πi/points on the circle; with radius 20 and 5 arms, arm 1
            // starts at 72°, about x+6, z+19.
            int startingX = (int) Math.round(pos.func_177958_n() + radius * Math.cos(2.0 * Math.PI * i / points));
            int startingZ = (int) Math.round(pos.func_177952_p() + radius * Math.sin(2.0 * Math.PI * i / points));

            int currentX = startingX;
            int currentZ = startingZ;
            int lastY = -1;
            // Walk each arm inwards to the centre, rising as it approaches
            while (currentX != pos.func_177958_n() || currentZ != pos.func_177952_p()) {
                int distance = (int) Math.sqrt(Math.pow((currentX - pos.func_177958_n()), 2) + Math.pow((currentZ - pos.func_177952_p()), 2));
                // Height falls with the square root of distance: with radius 20, distance 20 gives
                // -8 after truncation, and distance 1 gives 13. The loop ends before distance 0,
                // and x and z each step one block toward the centre, so the walk always ends.
                int y = (int) (radius - Math.sqrt((double) (2*radius) * distance));
                if (lastY != -1) {
                    // When the arm rises more than one level in a step, fill each level from lastY
                    // up to y so the arm has no gaps; a drop in height is not filled.
                    for (int deltaY = lastY; deltaY < y; deltaY++) {
                        BlockState blockState = Blocks.field_235406_np_.func_176223_P();
                        if (deltaY % 5 == 0)
                            blockState = Blocks.field_180398_cJ.func_176223_P();
                        this.func_230367_a_(level, mutablePos.func_181079_c(currentX, pos.func_177956_o() + deltaY, currentZ), blockState);
                    }
                }
                lastY = y;
                if (y > biggestY) {
                    biggestY = y;
                }

                BlockState blockState = Blocks.field_235406_np_.func_176223_P();
                if (y % 5 == 0)
                    blockState = Blocks.field_180398_cJ.func_176223_P();
                this.func_230367_a_(level, mutablePos.func_181079_c(currentX, pos.func_177956_o() + y, currentZ), blockState);
                if (currentX < pos.func_177958_n()) {
                    currentX++;
                }
                else if (currentX > pos.func_177958_n()) {
                    currentX--;
                }

                if (currentZ < pos.func_177952_p()) {
                    currentZ++;
                }
                else if (currentZ > pos.func_177952_p()) {
                    currentZ--;
                }
            }
        }

        double[] xCoords = new double[10];
        double[] yCoords = new double[10];

        // Define the size of the 3D star
        double starRadius = 4.0;

        // Define the center of the star
        double centerX = 0;
        double centerY = 0;

        // Define the radius of the small sphere at the star's core
        int smallStarRadius = 2;

        // Loop through all points within the specified radius
        for(double x = -smallStarRadius; x <= smallStarRadius; x+=1.0) {
            for(double y = -smallStarRadius; y <= smallStarRadius; y+=1.0) {
                for(double z = -smallStarRadius; z <= smallStarRadius; z+=1.0) {
                    // Calculate the distance from the center of the star
                    double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));

                    // If the distance is less than or equal to the radius, generate the point
                    if(distance <= smallStarRadius) {
                        this.func_230367_a_(level, mutablePos.func_189532_c(pos.func_177958_n() + x, pos.func_177956_o() + (biggestY + (0.5 * smallStarRadius)) + y, pos.func_177952_p() + z), Blocks.field_180398_cJ.func_176223_P());
                    }
                }
            }
        }
        // The centre of that sphere is then overwritten with one of two blocks, chosen by a 50/50
        // roll on the seeded random.
        this.func_230367_a_(level, mutablePos.func_189532_c(pos.func_177958_n(), pos.func_177956_o() + (biggestY + (0.5 * smallStarRadius)), pos.func_177952_p()), random.nextBoolean() ? Blocks.field_235398_nh_.func_176223_P() : Blocks.field_150484_ah.func_176223_P());
        // Calculate the x and y coordinates of the points
        for(int i = 0; i < 10; i++) {

            // Ten points 36° apart on a circle of radius 4 in the x-y plane; i=1 gives about
            // (2.35, 3.24).
            double theta = i * Math.PI / 5.0;

            xCoords[i] = centerX + starRadius * Math.sin(theta);
            yCoords[i] = centerY + starRadius * Math.cos(theta);

        }

        double[] zCoords = new double[10];

        // Generate a random z offset for each point
        for(int i = 0; i < 10; i++) {
            // Each point is pushed in z by up to ±0.75·i, so point 0 stays in the plane and point
            // 9 can move up to 6.75 blocks.
            zCoords[i] = (random.nextFloat() - 0.5) * i * 1.5;
        }

        for (int i = 0; i < 10; i++) {
            this.func_230367_a_(level, mutablePos.func_189532_c(pos.func_177958_n() + xCoords[i], pos.func_177956_o() + (biggestY + (0.5 * smallStarRadius)) + yCoords[i], pos.func_177952_p() + zCoords[i]), Blocks.field_180398_cJ.func_176223_P());
        }


        return true;
    }

}
