/*
 * Evolution condition met by using a stone item. It matches when the used item's type equals the
 * configured stone and, if a gender was requested, the Pokémon has that gender.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemEvolutionStone;

public class EvolutionByStone implements IEvolutionData{
	EnumEvolutionStone stone;
	boolean evolveByGender = false;
	boolean male = false;
	
	public EvolutionByStone(EnumEvolutionStone stone){
		this.stone = stone;
	}
	
	public EvolutionType getType() {
		return EvolutionType.EvolutionStone;
	}
	
	/**
	 * Only "male" or "female" (in any case) turns on the gender check. Any other string leaves it
	 * off, and a null string throws NullPointerException.
	 */
	public EvolutionByStone(EnumEvolutionStone stone, String extraParam){
		this(stone);
		if (extraParam.equalsIgnoreCase("male")){
			evolveByGender = true;
			male = true;
		}
		else if (extraParam.equalsIgnoreCase("female")){
			evolveByGender = true;
			male = false;
		}
	}

	@Override
	public boolean doEvolution(EntityPixelmon pokemon, EnumPokemon evolveTo) {
		return false;
	}

	/**
	 * Gender is checked first, so a Pokémon of the wrong gender fails even with the right stone.
	 */
	public boolean doEvolution(EntityPixelmon pokemon, ItemEvolutionStone item) {
		if (evolveByGender && !checkGender(pokemon)) return false;
		return item.getType() == stone;
	}

	private boolean checkGender(EntityPixelmon pokemon) {
		Gender g = pokemon.gender;
		if (g == Gender.Male && male) return true;
		if (g == Gender.Female && !male) return true;
		return false;
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pokemon) {
		return null;
	}
}
