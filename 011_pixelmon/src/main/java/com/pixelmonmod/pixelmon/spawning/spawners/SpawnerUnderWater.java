/*
 * Places water spawns at a random depth between the sea floor and the water surface of a column,
 * drawing from the biome's water spawn list. getSpawnConditionY needs both the top earth block and
 * the top water block; if either is missing, there is no spawn. The chosen height is validated
 * against this class's material lists. Its single floor material is also one of its two air
 * materials.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class SpawnerUnderWater extends SpawnerBase {

	public SpawnerUnderWater() {
		super(SpawnLocation.Water);
	}

	@Override
	public Integer getSpawnConditionY(World world, BlockPos pos) {
		Integer topEarth = getTopEarthBlock(world, pos);
		Integer topWater = getTopWaterBlock(world, pos);
		if(topEarth == null || topWater == null)
			return null;
		
		// Pick a random height between the sea floor and the water surface
		Integer cpY = null;
		// With topEarth 50 and topWater 62, one Y between them is drawn and checked once; an
		// invalid pick returns null with no retry. Water at or below the ground also returns null.
		if (topWater > topEarth) {
			Integer randomY = RandomHelper.getRandomNumberBetween(topEarth, topWater);
			if (isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), randomY, pos.func_177952_p())))
				cpY = randomY;
		}
		return cpY;
	}

	@Override
	public List<SpawnData> getEntityList(String biomeID) {
		return SpawnRegistry.getWaterSpawnsForBiome(biomeID);
	}

	@Override
	public boolean canPokemonSpawnHereImpl(World world, BlockPos pos) {
		return isBlockValidForPixelmonSpawning(world, pos);
	}

	static ArrayList<Material> validFloorMaterials = new ArrayList<Material>();
	static ArrayList<Material> validAirMaterials;
	
	static
    {
    	validFloorMaterials.add(Material.field_151586_h);
    	
    	validAirMaterials = new ArrayList<Material>();
    	validAirMaterials.add(Material.field_151579_a);
    	validAirMaterials.add(Material.field_151586_h);
    }
	
	@Override
	public ArrayList<Material> getValidSpawnFloorMaterials()
    {
        return validFloorMaterials;
    }

	@Override
	public ArrayList<Material> getValidSpawnAirMaterials()
    {
        return validAirMaterials;
    }
	
	@Override
	public int getMaxNum() {
		// The limit comes from config and is read on each call.
		return PixelmonConfig.maxNumWaterPokemon;
	}
}
