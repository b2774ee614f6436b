/*
 * Adds one biome to Forge biome generation: addBiomeGeneration hands it, type ICY, weight 5 and
 * dictionary types to addBiome, which keys, tags and enters it.
 */
package com.pixelmonmod.pixelmon.world.dimension;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.registries.ForgeRegistries;

public class PixelmonBiomeGeneration {
	public static void addBiomeGeneration() {
		addBiome(DimensionRegistration.MOUNT_LANAKILA.get(), BiomeManager.BiomeType.ICY, 5, BiomeDictionary.Type.COLD, BiomeDictionary.Type.DENSE, BiomeDictionary.Type.HILLS, BiomeDictionary.Type.SNOWY, BiomeDictionary.Type.OVERWORLD);
	}

	private static void addBiome(Biome biome, BiomeManager.BiomeType biomeType, int weight, BiomeDictionary.Type... types) {
        // The key comes from the biome's registered name, so the biome must already be registered.
        RegistryKey<Biome> key = RegistryKey.func_240903_a_(ForgeRegistries.Keys.BIOMES, ForgeRegistries.BIOMES.getKey(biome));
        BiomeDictionary.addTypes(key, types);
        BiomeManager.addBiome(biomeType, new BiomeManager.BiomeEntry(key, weight));
	}
}
