package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater;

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

/**
 * Builds rings on the first solid ground below the surface, narrowing upward. The inside of each
 * ring is filled only where it was field_150350_a.
 */
public class CraterGyserFeature extends Feature<NoFeatureConfig> {
   public CraterGyserFeature(Codec<NoFeatureConfig> codec) {
      super(codec);
   }

   @Override
   public boolean func_241855_a(ISeedReader worldIn, ChunkGenerator generator, Random rand, BlockPos pos, NoFeatureConfig config) {
      if (!RandomHelper.getRandomChance(0.015F)) {
         return false;
      }
      BlockPos.Mutable mutablePos = new BlockPos.Mutable(pos.func_177958_n(), generator.func_222532_b(pos.func_177958_n(), pos.func_177952_p(),
         Heightmap.Type.WORLD_SURFACE_WG), pos.func_177952_p());
      // Walks down from the WORLD_SURFACE_WG height past field_150350_a and field_150355_j. y 20
      // is the floor, so over a deep column the origin ends at 20.
      while(mutablePos.func_177956_o() > 20) {
         BlockState blockState = worldIn.func_180495_p(mutablePos);
         if (!blockState.func_203425_a(Blocks.field_150350_a) && !blockState.func_203425_a(Blocks.field_150355_j)) {
            break;
         }
         mutablePos.func_185336_p(mutablePos.func_177956_o() - 1);
      }
      int originY = mutablePos.func_177956_o();
      int originZ = mutablePos.func_177952_p();
      int originX = mutablePos.func_177958_n();
      // determine radius and height randomly
      int maxHeight = RandomHelper.getRandomNumberBetween(10, 40);
      // If maxRadius comes out below minRadius, the first layer already breaks out and nothing is
      // placed, though true is still returned.
      int maxRadius = RandomHelper.getRandomNumberBetween(10, 30);

      // default number of points in the circle
      int numPoints = 30 * 30;

      // Generate the initial crater
      int minRadius = RandomHelper.getRandomNumberBetween(10, 15);
      // The radius shrinks linearly. maxRadius 20 and maxHeight 20 give 20 - h, so layers h = 0 to
      // 10 are built and h = 11 (radius 9) stops below minRadius 10.
      for (int h = 0; h < maxHeight; h++) {
         // Calculate the radius of the crater at this height
         double radius = maxRadius * (maxHeight - h) / (double) maxHeight;

         // Break the loop if the radius becomes smaller than the minimum radius
         if (radius < minRadius) break;

         // 900 points step 0.4 degrees, about 0.21 blocks apart even at radius 30, so the ring has
         // no gaps.
         for (int i = 0; i < numPoints; i++) {
            double angle = 2 * Math.PI * i / numPoints;
            mutablePos.func_189532_c(originX + (radius * Math.cos(angle)), originY + h, originZ + (radius * Math.sin(angle)));
            func_230367_a_(worldIn, mutablePos, Blocks.field_196856_iQ.func_176223_P());
         }

         // Fill the area of the crater at this height
         for (int r = 0; r < radius; r++) {
            for (int i = 0; i < numPoints; i++) {
               double angle = 2 * Math.PI * i / numPoints;
               mutablePos.func_189532_c(originX + (r * Math.cos(angle)), originY + h, originZ + (r * Math.sin(angle)));
               // Only replace air blocks
               if (worldIn.func_180495_p(mutablePos).func_203425_a(Blocks.field_150350_a)) {
                  // The bottom layer of the crater gets its own block,
                  // the layers above are filled with water
                  func_230367_a_(worldIn, mutablePos, h == 0 ? Blocks.field_196814_hQ.func_176223_P() : Blocks.field_150355_j.func_176223_P());
               }
            }
         }
      }
      return true;
   }
}
