/*
 * Raises, on a small share of calls, a tapering tower on the ground at pos, mixing field_196856_iQ
 * and field_196883_jg blocks. The ground is found the same way as for the other crater features:
 * start at the generator's WORLD_SURFACE_WG height and step down through field_150350_a and
 * field_150355_j to height 20 at most. The tower is seven stacked cylinders, each narrower than
 * the one below, all sharing one BlockPos.Mutable whose height carries from one tier to the next.
 */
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

public class CraterMonolithFeature extends Feature<NoFeatureConfig> {
   public CraterMonolithFeature(Codec<NoFeatureConfig> codec) {
      super(codec);
   }

   @Override
   public boolean func_241855_a(ISeedReader worldIn, ChunkGenerator generator, Random rand, BlockPos pos, NoFeatureConfig config) {
      if (!RandomHelper.getRandomChance(0.05F)) {
         return false;
      }
      BlockPos.Mutable mutablePos = new BlockPos.Mutable(pos.func_177958_n(), generator.func_222532_b(pos.func_177958_n(), pos.func_177952_p(),
         Heightmap.Type.WORLD_SURFACE_WG), pos.func_177952_p());
      while(mutablePos.func_177956_o() > 20) {
         BlockState blockState = worldIn.func_180495_p(mutablePos);
         if (!blockState.func_203425_a(Blocks.field_150350_a) && !blockState.func_203425_a(Blocks.field_150355_j)) {
            break;
         }
         mutablePos.func_185336_p(mutablePos.func_177956_o() - 1);
      }

      // The order matters: each call starts at the height where the previous one stopped, so
      // reordering would stack wide tiers on narrow ones. Tiers share one layer, so at minimum
      // heights the tower is 65 - 6 = 59 layers tall.
      generateSphereWithRadius(worldIn, mutablePos, pos, 8, 20, 30);
      generateSphereWithRadius(worldIn, mutablePos, pos, 7, 15, 20);
      generateSphereWithRadius(worldIn, mutablePos, pos, 6, 10, 15);
      generateSphereWithRadius(worldIn, mutablePos, pos, 5, 8, 9);
      generateSphereWithRadius(worldIn, mutablePos, pos, 4, 6, 7);
      generateSphereWithRadius(worldIn, mutablePos, pos, 3, 4, 6);
      generateSphereWithRadius(worldIn, mutablePos, pos, 2, 2, 4);
      return true;
   }

   /**
    * Leaves mutablePos at the top layer it filled, originalY + height - 1, which is how the next
    * tier finds its base; the first layer replaces the block the search stopped on.
    */
   private void generateSphereWithRadius(ISeedReader worldIn, BlockPos.Mutable mutablePos, BlockPos pos, int radius, int minHeight, int maxHeight) {
      int originalY = mutablePos.func_177956_o();
      int height = RandomHelper.getRandomNumberBetween(minHeight, maxHeight);
      for (int y = mutablePos.func_177956_o(); y < originalY + height; y++) {
         mutablePos.func_185336_p(y);
         // Only cells with x * x + z * z < (radius - 1)^2 are filled, so -radius is never used.
         // Radius 2 gives a single column, and radius 3 gives a 3 by 3 square.
         for (int x = -radius; x < radius; x++) {
            for (int z = -radius; z < radius; z++) {
               mutablePos.func_223471_o(pos.func_177958_n() + x);
               mutablePos.func_223472_q(pos.func_177952_p() + z);
               // Only blocks strictly inside a circle of radius - 1 on this layer
               if ((x * x + z * z - (radius - 1) * (radius - 1)) < 0) {
                  // Rolled per block, so about three quarters of each layer is field_196856_iQ and
                  // the rest field_196883_jg.
                  if (RandomHelper.getRandomChance(0.75f)) {
                     func_230367_a_(worldIn, mutablePos, Blocks.field_196856_iQ.func_176223_P());
                  } else {
                     func_230367_a_(worldIn, mutablePos, Blocks.field_196883_jg.func_176223_P());
                  }
               }
            }
         }
      }
   }
}
