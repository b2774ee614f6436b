/*
 * Level-20 evolution whose target depends on gender: a male gives Mothim, and any other gender,
 * including none, gives Wormadam.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionBurmy extends EvolutionLevel {
	public EvolutionBurmy() {
		super(20);
	}
	@Override
	public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
		return pixelmon.gender == Gender.Male ? EnumPokemon.Mothim : EnumPokemon.Wormadam;
	}
}
