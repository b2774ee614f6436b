/*
 * Builds, on a small share of calls, a hollow tube of one randomly picked metal block lying along
 * the x or z axis on the ground at pos. The ground is found by starting at the generator's
 * WORLD_SURFACE_WG height and stepping down through field_150350_a and field_150355_j. The tube is
 * drawn as rings of radius 3.5 swept over eleven lengths and mirrored to both sides of the centre,
 * with its ends lowered by length / coil.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

public class CraterMetalPipeFeature extends Feature<NoFeatureConfig> {
   public CraterMetalPipeFeature(Codec<NoFeatureConfig> codec) {
      super(codec);
   }

   @Override
   public boolean func_241855_a(ISeedReader worldIn, ChunkGenerator generator, Random rand, BlockPos pos, NoFeatureConfig config) {
      if (!RandomHelper.getRandomChance(0.05F)) {
         return false;
      }
      // Stops at the first block that is neither field_150350_a nor field_150355_j, or at height
      // 20, whichever comes first, so the tube rests on solid ground or on the height-20 floor.
      BlockPos.Mutable mutablePos = new BlockPos.Mutable(pos.func_177958_n(), generator.func_222532_b(pos.func_177958_n(), pos.func_177952_p(),
         Heightmap.Type.WORLD_SURFACE_WG), pos.func_177952_p());
      while(mutablePos.func_177956_o() > 20) {
         BlockState blockState = worldIn.func_180495_p(mutablePos);
         if (!blockState.func_203425_a(Blocks.field_150350_a) && !blockState.func_203425_a(Blocks.field_150355_j)) {
            break;
         }
         mutablePos.func_185336_p(mutablePos.func_177956_o() - 1);
      }

      // nextInt(8) gives 0 to 7, lifting the tube's centre up to seven blocks above the ground
      // found.
      int originY = mutablePos.func_177956_o() + rand.nextInt(8);
      int originZ = mutablePos.func_177952_p();
      int originX = mutablePos.func_177958_n();

      // Decide if the pipe will be on the X or Z axis randomly
      boolean xDirection = rand.nextBoolean();

      // Coil rate: divides the vertical offset along the pipe's length
      int coil = RandomHelper.getRandomNumberBetween(1, 4);

      // Picked once, so every block of one tube is the same material.
      BlockState randomBlock = getRandomBlock().func_176223_P();

      // Generate the pipe
      for (int length = -10; length <= 0; length++) {
         // Each step traces one ring: sin gives the sideways offset and cos the vertical one, so
         // only the shell is placed and the inside stays as it was. length / coil is integer
         // division truncated toward zero, so with coil 3 the ends at length -10 drop by 3 while
         // the centre stays at originY.
         for (double i = 0; i <= Math.PI * 2; i += Math.PI / 60) {
            double radius = 3.5 * Math.sin(i); // Radius of the pipe

            // Cosine of the angle plus an offset along the length for the coil effect
            double y = 3.5 * Math.cos(i) + length / coil;

            if (xDirection) {
               // The (int) casts truncate toward zero, so negative ring offsets land one block
               // nearer the axis than positive ones.
               mutablePos.func_223471_o(originX + length);
               mutablePos.func_223472_q((int) (originZ + radius));
            } else {
               mutablePos.func_223472_q(originZ + length);
               mutablePos.func_223471_o((int) (originX + radius));
            }

            // Adjust the y-coordinate
            mutablePos.func_185336_p((int) (originY + y));
            func_230367_a_(worldIn, mutablePos, randomBlock);
            // Mirrors the same ring to the opposite side, so lengths -10 to 0 cover -10 to +10 and
            // both ends dip equally below the raised centre.
            if (xDirection) {
               mutablePos.func_223471_o(originX - length);
            } else {
               mutablePos.func_223472_q(originZ - length);
            }
            func_230367_a_(worldIn, mutablePos, randomBlock);
         }
      }
      return true;
   }

   /**
    * The chances are checked one after another, so later ones only apply if earlier ones fail:
    * about 45% field_150339_S, 24.75% aluminium, 1.5% silver, 1.4% platinum and the remaining
    * 27.3% field_189880_di.
    */
   private Block getRandomBlock() {
      if (RandomHelper.getRandomChance(0.45F)) {
         return Blocks.field_150339_S;
      }
      if (RandomHelper.getRandomChance(0.45F)) {
         return PixelmonBlocks.aluminium_block;
      }
      if (RandomHelper.getRandomChance(0.05F)) {
         return PixelmonBlocks.silver_block;
      }
      if (RandomHelper.getRandomChance(0.05F)) {
         return PixelmonBlocks.platinum_block;
      }
      return Blocks.field_189880_di;
   }
}
