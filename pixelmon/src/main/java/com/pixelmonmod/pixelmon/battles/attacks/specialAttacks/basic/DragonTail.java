/*
 * Picks the Pokémon a forced switch brings in, taking the first one in roster order that is
 * neither on the field nor fainted.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DragonTail extends Flee
{
	@Override
	public PixelmonWrapper getForcedSwitchPokemon(BattleParticipant targetParticipant)
	{
		PixelmonWrapper potentialSwitch = null;
		for(int i = 0; i < targetParticipant.allPokemon.length; i++){
			potentialSwitch = targetParticipant.allPokemon[i];
			if(!targetParticipant.controlledPokemon.contains(potentialSwitch) && !potentialSwitch.isFainted()){
	            return potentialSwitch;
	        }
		}
		
		// Null means no Pokémon is left to switch in.
		return null;
	}
    
}
