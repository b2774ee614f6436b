/*
 * Describes one evolution, where mode selects which condition applies: biome, stone, friendship,
 * trade or rock. It also carries a species name and two free-form parameters.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.enums.EnumEvolutionRock;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

public class EvolutionInfo {
	public enum InfoMode {
		biome, stone, friendship, trade, evolutionRock
	}

	public InfoMode mode;
	public EnumEvolutionStone evolutionStone;
	public String extraParam;
	public String pokemonName;
	public String extraParam2;
	public EnumEvolutionRock evolutionRock;
}
