// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (a world-generation biome; held in a data registry).
package net.minecraft.world.level.biome;

public class Biome {
}
