/*
 * Evolution condition that passes when one of the first four moveset slots holds a move whose
 * attackIndex equals the configured index.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionMove implements IEvolutionData{
	int moveIndex;
	public EvolutionMove(int moveIndex) {
		this.moveIndex = moveIndex;
	}
	
	@Override
	public EvolutionType getType() {
		return EvolutionType.Move;
	}
	@Override
	public boolean doEvolution(EntityPixelmon pokemon, EnumPokemon evolveTo) {
		// A null evolveTo fails at once, before the moveset is read, and empty slots are skipped.
		if (evolveTo != null) {
			Moveset moveset = pokemon.getMoveset();
			for (int i = 0 ; i < 4; i ++){
				if (moveset.attacks[i] != null && moveset.attacks[i].baseAttack.attackIndex == moveIndex){
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public EnumPokemon getEvolution(EntityPixelmon pokemon) {
		return null;
	}
}
