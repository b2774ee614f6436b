/*
 * Decides when and where a legendary may appear and which one. getSpawnConditionY runs a countdown
 * in world ticks, kept in this instance's initTicks, numTicksTillSpawn and init fields. Only when
 * the countdown expires and a config chance roll succeeds does it search the column for a valid
 * height. getRandomEntity then picks a weighted legendary from the biome's list and drops it if
 * its repeat cooldown has not passed. modifyPokemon records the spawn time and may announce the
 * spawn, and getMaxNum caps the count at 1.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.spawning.EnumBiomeType;
import com.pixelmonmod.pixelmon.spawning.PixelmonBiomeDictionary;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;

public class SpawnerLegendary extends SpawnerBase {
	/**
	 * World time at which the current countdown started; getSpawnConditionY compares it with
	 * numTicksTillSpawn.
	 */
	long initTicks = 0;
	int numTicksTillSpawn = 0;
	/**
	 * Both counters start at 0, so the countdown expires on the very first call; while this is
	 * true that first expiry only arms the timer and never spawns.
	 */
	boolean init = true;

	public SpawnerLegendary() {
		super(SpawnLocation.Legendary);
	}
	
	@Override
	public Integer getSpawnConditionY(World world, BlockPos pos) {
		//  Have the legendaries spawn in the air here (and higher up)?
		if(!PixelmonConfig.allowLegendariesSpawn)
			return null;
		
		long worldTime = world.func_82737_E();
		// Countdown check: with initTicks 1000 and numTicksTillSpawn 8000, every call returns null
		// until world time reaches 9000.
		if(worldTime - initTicks >= numTicksTillSpawn) {
			// Redrawn on every expiry, whether or not a spawn follows, from 60% to 140% of
			// legendarySpawnTicks; for example, 10000 gives a delay between 6000 and 14000 ticks.
			numTicksTillSpawn = RandomHelper.getRandomNumberBetween((int) (PixelmonConfig.legendarySpawnTicks * .6),
					(int) (PixelmonConfig.legendarySpawnTicks * 1.4));
			initTicks = worldTime;

			// After the first expiry, each expiry grants a single chance roll; a failed roll just
			// waits for the next countdown.
			if (!init && RandomHelper.getRandomChance(PixelmonConfig.legendarySpawnChance)) { //spawn chance
				int cpX = pos.func_177958_n();
				int cpZ = pos.func_177952_p();

				// For this one world type, the column height from the world is tried first; if
				// that block is not valid, the ground search below still runs.
				if(world.func_72912_H().func_76067_t() == WorldType.field_77138_c) {
					int cpY = world.func_175645_m(pos).func_177956_o();
					if(isBlockValidForPixelmonSpawning(world, new BlockPos(cpX, cpY, cpZ)))
						return cpY;
				}
				
				// No ground in the column means no spawn at all.
				Integer cpY = getTopEarthBlock(world, pos);

				if (cpY == null)
					return null;
				
				Integer cpYfloat = null;
				if (isBlockValidForPixelmonSpawning(world, new BlockPos(cpX, cpY, cpZ))) {
					cpYfloat = cpY;
				} else {
					// The biome is only consulted when the ground block itself is not valid.
					String biomeID = world.func_180494_b(pos).func_185359_l();

					// In jungles, look a few blocks above the ground for a valid spot
					if (PixelmonBiomeDictionary.isBiomeOfType(biomeID, EnumBiomeType.JUNGLE)) {
						// Offsets 0 to 4 are tried, so up to four blocks above ground; outside
						// jungles the result stays null.
						for (int i = 0; i < 5; i++) {
							if (isBlockValidForPixelmonSpawning(world, new BlockPos(cpX, cpY + i, cpZ))) {
								cpYfloat = cpY + i;
								break;
							}
						}
					}
				}
				return cpYfloat;
			} else {
				init = false;
			}
		}
		return null;
	}

	@Override
	public List<SpawnData> getEntityList(String biomeID) {
		return SpawnRegistry.getLegendarySpawnsForBiome(biomeID);
	}

	/**
	 * Only returns a legendary whose repeat-spawn cooldown has passed.
	 */
	@Override
	public EntityData getRandomEntity(World world, Random rand, String biomeID, BlockPos pos, int level) {
		List<SpawnData> spawnData = getEntityList(biomeID);
		// A null or empty biome list leaves pokemon null.
		String pokemon = spawnData != null && !spawnData.isEmpty() ? getWeightedEntryFromList(world, spawnData) : null;
		
		Optional<BaseStats> stats = Entity3HasStats.getBaseStats(pokemon);
		// Cooldown check: with lastSpawn 20000 and legendaryRepeatSpawnTicks 50000, this legendary
		// is refused until world time 70000. modifyPokemon sets lastSpawn when a spawn happens.
		if(stats.isPresent() && world.func_82737_E() - stats.get().lastSpawn >= PixelmonConfig.legendaryRepeatSpawnTicks) {
			return new EntityData(pokemon, level);
		}

		return null;
	}

	@Override
	protected boolean canPokemonSpawnHereImpl(World world, BlockPos pos) {
		return isBlockValidForPixelmonSpawning(world, pos);
	}

	/**
	 * Chance is 1/chunkCount; for example, with 4 chunks each passes 25% of the time, which is
	 * about one chunk per call on average.
	 */
	@Override
	public boolean shouldSpawnInThisChunk(int chunkCount) {
		// Should this always return true since its most limited by the world time
		// and legendary chance
		return RandomHelper.getRandomChance((float) 1 / chunkCount);
	}

	/**
	 * Static and shared by every instance; filled once in the static block below.
	 */
	static ArrayList<Material> validFloorMaterials = new ArrayList<Material>();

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

        validAirMaterials.add(Material.field_151579_a);
        validAirMaterials.add(Material.field_151586_h);
	}

	@Override
	public ArrayList<Material> getValidSpawnFloorMaterials() {
		return validFloorMaterials;
	}

	@Override
	public void modifyPokemon(EntityLiving pokemon, int cpXtmp, int cpZtmp) {
		// The second argument is the spawn's z coordinate.
		triggerLegendarySpawnEvent(pokemon.field_70170_p, cpXtmp, cpZtmp);

		EntityPixelmon pixelmon = (EntityPixelmon) pokemon;
		pixelmon.legendaryTicks = 6000;
		// Stamps the spawn time that the cooldown in getRandomEntity compares against.
		pixelmon.baseStats.lastSpawn = pokemon.field_70170_p.func_82737_E();
	}

	@Override
	public float getYOffset(EntityLiving entity) {
		if(entity instanceof EntityPixelmon) {
			EntityPixelmon pokemon = (EntityPixelmon) entity;
			// Only AirPersistent pokemon are lifted, by a random amount between flyHeightMin and
			// flyHeightMax; any other entity gets 0.
			if(pokemon.getSpawnLocation() == SpawnLocation.AirPersistent) {
				int heightMin = pokemon.baseStats.flyingParameters.flyHeightMin;
				int heightMax = pokemon.baseStats.flyingParameters.flyHeightMax;
				return RandomHelper.getRandomNumberBetween(heightMin, heightMax);
			}
		}
		
		return 0f;
	}
	
	@Override
	public SpawnLocation getActualSpawnLocation(EntityPixelmon pokemon) {
		SpawnLocation[] locations = pokemon.baseStats.spawnLocations;
		// The index is drawn between 0 and length - 1, so any of the pokemon's listed spawn
		// locations can be chosen.
		return locations[RandomHelper.getRandomNumberBetween(0, locations.length - 1)];
	}

	private static void triggerLegendarySpawnEvent(World worldObj, int x, int y) {
		if (!PixelmonConfig.doLegendaryEvent)
			return;

		// The parameter named y carries the z coordinate, and the biome is read at height 0.
		Biome biome = worldObj.func_180494_b(new BlockPos(x, 0, y));
		// Builds an announcement with a "Pixelmon" prefix and the localized spawn.legendarymessage
		// text filled in with the biome name.
		worldObj.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("chat.type.announcement", new Object[] {
				TextFormatting.LIGHT_PURPLE + "Pixelmon" + TextFormatting.RESET, TextFormatting.GREEN + I18n.func_74837_a("spawn.legendarymessage", new Object[] { biome.func_185359_l() }) }));
	}

	@Override
	public int getMaxNum() {
		return 1;
	}

}
