/*
 * Evolution condition on level, biome or both. The constructor chosen sets which checks apply, and
 * doEvolution passes only when every enabled check holds.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumBiomes;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraft.util.math.BlockPos;

public class EvolutionLevel implements IEvolutionData {
	int evolveLevel;
	String biome;
	boolean biomeCondition = false;
	boolean hasEvolveLevel = true;
	
	@Override
	public EvolutionType getType() {
		return EvolutionType.Level;
	}
	
	public EvolutionLevel (int level) {
		this.evolveLevel = level;
	}
	public EvolutionLevel(int level, String biome) {
		this.biomeCondition = true;
		this.evolveLevel = level;
		this.biome = biome;
	}
	
	public EvolutionLevel(String biome) {
		this.hasEvolveLevel = false;
		this.biomeCondition = true;
		this.biome = biome;
	}
	@Override
	public boolean doEvolution(EntityPixelmon pokemon, EnumPokemon evolveTo) {
		// The level is inclusive: with evolveLevel 16, level 16 passes and 15 fails. A stored
		// level of -1 never passes.
		if (hasEvolveLevel && (evolveLevel == -1 || pokemon.getLvl().getLevel() < evolveLevel)) return false;
		if (biomeCondition) {
			// The biome at field_70165_t and field_70161_v, cast to int with y 0, must be the same
			// object as the one parsed from the stored name.
			if (pokemon.field_70170_p.func_180494_b(new BlockPos((int) pokemon.field_70165_t, 0, (int) pokemon.field_70161_v)) != EnumBiomes.parseBiome(biome).getBiome()) return false;
		}
		return true;
	}
	@Override
	public EnumPokemon getEvolution(EntityPixelmon pokemon) {
		return null;
	}
	
	public int getEvolutionLevel() {
		return evolveLevel;
	}
}
