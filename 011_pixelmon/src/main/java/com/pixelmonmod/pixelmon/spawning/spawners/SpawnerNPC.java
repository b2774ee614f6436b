/*
 * Finds ground spawn heights for NPCs and supplies the NPC spawn list for a biome. For one world
 * type, getSpawnConditionY first tries the world's column height. It then tries the top earth
 * block, and in jungle biomes up to four blocks above it. isBlockValidForPixelmonSpawning checks
 * each candidate against the floor and air material lists held here. No timer state is kept, so
 * any call may return a height.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.spawning.EnumBiomeType;
import com.pixelmonmod.pixelmon.spawning.PixelmonBiomeDictionary;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;

public class SpawnerNPC extends SpawnerBase {

	public SpawnerNPC() {
		super(SpawnLocation.LandNPC);
	}

	@Override
	public Integer getSpawnConditionY(World world, BlockPos pos) {
		int cpXtmp = pos.func_177958_n();
		int cpZtmp = pos.func_177952_p();
		// The column height is computed once for the check and again for the return value; if it
		// fails, the ground search still runs.
		if(world.func_72912_H().func_76067_t() == WorldType.field_77138_c && isBlockValidForPixelmonSpawning(world, new BlockPos(cpXtmp, world.func_175645_m(pos).func_177956_o(), cpZtmp)))
			return world.func_175645_m(pos).func_177956_o();
		
		// A column with no ground yields no spawn.
		Integer cpY = getTopEarthBlock(world, pos);

		if (cpY == null)
			return null;
		
		Integer cpYfloat = null;
		if (isBlockValidForPixelmonSpawning(world, new BlockPos(cpXtmp, cpY.intValue(), cpZtmp))) {
			cpYfloat = cpY;
		} else {
			String biomeID = world.func_180494_b(pos).func_185359_l();

			// In jungles, look a few blocks above the ground for a valid spot
			if (PixelmonBiomeDictionary.isBiomeOfType(biomeID, EnumBiomeType.JUNGLE)) {
				// Offset 0 repeats the failed ground check; offsets 1 to 4 look above it, and
				// non-jungle biomes return null.
				for (int i = 0; i < 5; i++) {
					if (isBlockValidForPixelmonSpawning(world, new BlockPos(cpXtmp, cpY.intValue() + i, cpZtmp))) {
						cpYfloat = cpY.intValue() + i;
						break;
					}
				}
			}
		}
		return cpYfloat;
	}

	@Override
	public List<SpawnData> getEntityList(String biomeID) {
		return SpawnRegistry.getNPCSpawnsForBiome(biomeID);
	}

	@Override
	public boolean canPokemonSpawnHereImpl(World world, BlockPos pos) {
		return isBlockValidForPixelmonSpawning(world, pos);
	}

	static ArrayList<Material> validFloorMaterials = new ArrayList<Material>();

	/**
	 * Assigned in the static block and handed out by getValidSpawnAirMaterials.
	 */
	static ArrayList<Material> validAirMaterials;

	// TODO: These should be tested to make sure they are correct
	static {
		validFloorMaterials.add(Material.field_151596_z);
		validFloorMaterials.add(Material.field_151577_b);
		validFloorMaterials.add(Material.field_151578_c);
		validFloorMaterials.add(Material.field_151588_w);
		validFloorMaterials.add(Material.field_151584_j);
		validFloorMaterials.add(Material.field_151576_e);
		validFloorMaterials.add(Material.field_151595_p);
		validFloorMaterials.add(Material.field_151597_y);
		validFloorMaterials.add(Material.field_151598_x);
		validFloorMaterials.add(Material.field_151585_k);

		validAirMaterials = new ArrayList<Material>();
		validAirMaterials.add(Material.field_151579_a);
		validAirMaterials.add(Material.field_151585_k);
		validAirMaterials.add(Material.field_151597_y);
		validAirMaterials.add(Material.field_151582_l);
	}

	@Override
	public ArrayList<Material> getValidSpawnFloorMaterials() {
		return validFloorMaterials;
	}

	@Override
	public ArrayList<Material> getValidSpawnAirMaterials() {
		return validAirMaterials;
	}

	@Override
	public int getMaxNum() {
		// The limit comes from config and is read on each call.
		return PixelmonConfig.maxNumNPCs;
	}
}
