/*
 * Carves a closed room at the world's ceiling in the world returned by the server, setting shell
 * positions to the black block and interior positions to air, and schedules a block update one
 * tick out after each placement.
 */
package com.pixelmonmod.pixelmon.dimensions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;

import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class DimensionRegistry {
   // Builds a hollow 16x12x16 box of black blocks at the top of the world, clearing its interior to air.
   public static void loadDimension() {
      MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
      World world = server.func_130014_f_();

      for(int x = 0; x < 16; ++x) {
         // Y runs from 244 to 255, giving the box's twelve layers.
         for(int y = 244; y < 256; ++y) {
            for(int z = 0; z < 16; ++z) {
               // A position is interior only when it lies on none of the six faces, so x and z
               // must be 1 to 14 and y 245 to 254; for example (1,245,1) is cleared, while
               // (0,250,7) is shell because x is 0.
               if (x != 0 && x != 15 && y != 244 && y != 255 && z != 0 && z != 15) {
                  BlockPos pos = new BlockPos(x, y, z);
                  world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
                  world.func_175684_a(pos, Blocks.field_150350_a, 1);
               } else {
                  // Prints every shell position to standard output, which is 16·12·16 − 14·10·14 =
                  // 1112 lines per call.
                  System.out.printf("Placed Block at %d,%d,%d\n", x, y, z);
                  BlockPos pos = new BlockPos(x, y, z);
                  world.func_175656_a(pos, PixelmonBlocks.blackBlock.func_176223_P());
                  world.func_175684_a(pos, PixelmonBlocks.blackBlock, 1);
               }
            }
         }
      }

      Pixelmon.LOGGER.info("Loading Dimension xyz");
   }
}
