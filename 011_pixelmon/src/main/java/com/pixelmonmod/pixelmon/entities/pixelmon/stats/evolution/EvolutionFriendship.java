/*
 * Evolution condition that passes once friendship is high enough, optionally limited to Day or
 * Night by pokemon.field_70170_p.func_72935_r(). No target species is given here.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionFriendship implements IEvolutionData {
	boolean hasCondition = false;
	FriendshipEvolutionCondition condition;
	
	@Override
	public EvolutionType getType() {
		return EvolutionType.Friendship;
	}
	
	/**
	 * With no condition, only the friendship check applies.
	 */
	public EvolutionFriendship() {
	}
	
	public EvolutionFriendship(FriendshipEvolutionCondition condition) {
		this.condition = condition;
		this.hasCondition = true;
	}
	
	@Override
	public boolean doEvolution(EntityPixelmon pokemon, EnumPokemon evolveTo) {
		if (!pokemon.friendship.isFriendshipHighEnoughToEvolve()) return false;
		// Day needs func_72935_r() to be true and Night needs it false; any condition value
		// without a case passes.
		if (hasCondition) {
			switch(this.condition) {
				case Day:
					if (!pokemon.field_70170_p.func_72935_r()) return false;
					break;
				case Night:
					if (pokemon.field_70170_p.func_72935_r()) return false;
					break;
			}
		}
		return true;
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pokemon) {
		return null;
	}
	
	
}
