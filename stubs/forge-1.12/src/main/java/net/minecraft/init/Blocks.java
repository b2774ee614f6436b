// Stand-in for Minecraft 1.12.2's Blocks: the vanilla blocks the code and the stand-in world use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a); // AIR
    public static final Block field_150346_d = new Block(Material.field_151578_c); // DIRT
    public static final Block field_150349_c = new Block(Material.field_151577_b); // GRASS
    public static final Block field_150458_ak = new Block(Material.field_151578_c); // FARMLAND
    public static final Block field_150464_aj = new Crop(); // WHEAT

    private static class Crop extends BlockCrops {
    }
}
