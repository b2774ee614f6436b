/*
 * Plain holder pairing a numeric id with a biome.
 */
package com.pixelmonmod.pixelmon.database;

import net.minecraft.world.biome.BiomeGenBase;

public class BiomeID {
	public int id;
	public BiomeGenBase biome;
}
