/*
 * Places, on a small share of calls, a rare arena: a sphere of radius 15 to 20 around the column
 * of pos is hollowed out, cells resting on Blocks.field_150357_h get scattered ground cover, and
 * then a fixed two-layer pattern of ULTRA_ELM_LEAVES with a POKEMON_EGG at its centre is written
 * at heights 4 and 5. Every write goes through func_230367_a_ with one reused BlockPos.Mutable, so
 * each write must finish with the position before it is moved again.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.PokemonEggBlock;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import java.util.Random;

import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

public class UltraBossFeature extends Feature<NoFeatureConfig> {
   public UltraBossFeature(Codec<NoFeatureConfig> codec) {
      super(codec);
   }

   /**
    * Returns false without touching the world when the first getRandomChance(0.0025F) fails, and
    * true once the sphere and pattern are written; reading each getRandomChance argument as its
    * success rate, about one call in 400 builds anything.
    */
   @Override
   public boolean func_241855_a(ISeedReader worldIn, ChunkGenerator generator, Random rand, BlockPos pos, NoFeatureConfig config) {
      if (!RandomHelper.getRandomChance(0.0025F)) {
         return false;
      }
      // Chosen once per arena, so the sphere and its floor share one size.
      int radius = RandomHelper.getRandomNumberBetween(15, 20);
      BlockPos.Mutable mutablePos = new BlockPos.Mutable();

      // The loops scan the whole cube of side 2 * radius + 1 and keep only cells inside the
      // sphere; for radius 15 that is 31 * 31 * 31 = 29,791 cells tested.
      for (double x = -radius; x <= radius; ++x) {
         for (double y = -radius; y <= radius; ++y) {
            for (double z = -radius; z <= radius; ++z) {
               double distance = Math.sqrt(Math.pow(x, 2.0D) + Math.pow(y, 2.0D) + Math.pow(z, 2.0D));
               // Example with radius 15: offset (10, 10, 5) gives sqrt(100 + 100 + 25) = 15, which
               // is still inside because the test is <=.
               if (distance <= radius) {
                  // Only x and z are offset from pos; the height passed is the loop value y as it
                  // is, so the sphere spans heights -radius to radius.
                  mutablePos.func_189532_c(pos.func_177958_n() + x, y, pos.func_177952_p() + z);
                  // Cells that already hold field_150357_h are left alone; every other cell in the
                  // sphere is written in one of the branches below.
                  if (!worldIn.func_180495_p(mutablePos).func_203425_a(Blocks.field_150357_h)) {
                     // A cell sitting directly on field_150357_h is treated as floor, and only
                     // floor cells can get decoration instead of plain field_150350_a.
                     if (worldIn.func_180495_p(mutablePos.func_177977_b()).func_203425_a(Blocks.field_150357_h)) {
                        func_230367_a_(worldIn, mutablePos, Blocks.field_150350_a.func_176223_P());
                        // The nested choices write to the same position, so a later pick replaces
                        // field_196661_l: per floor cell that gives about 4% flower, 1.8% fallen
                        // leaves, 4.2% field_196661_l, 9% ULTRA_ELM_LEAVES, 8.1% field_196660_k
                        // and 72.9% left as field_150350_a.
                        if (RandomHelper.getRandomChance(0.1)) {
                           func_230367_a_(worldIn, mutablePos, Blocks.field_196661_l.func_176223_P());
                           if (RandomHelper.getRandomChance(0.4)) {
                              func_230367_a_(worldIn, mutablePos, BlockRegistration.ULTRA_FOREST_FLOWER.get().func_176223_P());
                           } else if (RandomHelper.getRandomChance(0.3)) {
                              func_230367_a_(worldIn, mutablePos, BlockRegistration.ULTRA_FOREST_FALLEN_LEAVES.get().func_176223_P());
                           }
                        } else if (RandomHelper.getRandomChance(0.1)) {
                           func_230367_a_(worldIn, mutablePos, BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
                        } else if (RandomHelper.getRandomChance(0.1)) {
                           func_230367_a_(worldIn, mutablePos, Blocks.field_196660_k.func_176223_P());
                        }
                     } else {
                        // Any non-floor cell inside the sphere is cleared, which is what makes the
                        // arena hollow.
                        func_230367_a_(worldIn, mutablePos, Blocks.field_150350_a.func_176223_P());
                     }
                  }
               }
            }
         }
      }
      // The fixed pattern is written after the sphere so it overrides whatever the loop left
      // there; func_181079_c re-aims the shared mutablePos and the same object is passed straight
      // in. Height 4 gets seven leaves and height 5 gets eleven, both inside the sphere since its
      // radius is at least 15.
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n(), 4, pos.func_177952_p()),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 1, 4, pos.func_177952_p()),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 1, 4, pos.func_177952_p() + 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 1, 4, pos.func_177952_p() - 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() - 1, 4, pos.func_177952_p() + 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() - 1, 4, pos.func_177952_p() - 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n(), 4, pos.func_177952_p() + 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() - 2, 5, pos.func_177952_p()),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() - 2, 5, pos.func_177952_p() + 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() - 2, 5, pos.func_177952_p() - 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 2, 5, pos.func_177952_p()),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 2, 5, pos.func_177952_p() + 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 2, 5, pos.func_177952_p() - 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 1, 5, pos.func_177952_p() - 2),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() + 1, 5, pos.func_177952_p() + 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n() - 1, 5, pos.func_177952_p() + 1),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n(), 5, pos.func_177952_p() + 2),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n(), 5, pos.func_177952_p() - 2),
         BlockRegistration.ULTRA_ELM_LEAVES.get().func_176223_P());
      // Written last, at the centre of the height-5 layer, with PokemonEggBlock.EGG set to 3.
      func_230367_a_(worldIn, mutablePos.func_181079_c(pos.func_177958_n(), 5, pos.func_177952_p()),
         BlockRegistration.POKEMON_EGG.get().func_176223_P().func_206870_a(PokemonEggBlock.EGG, 3));
      return true;
   }
}
