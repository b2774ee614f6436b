package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MoldBreaker extends AbilityBase
{
	@Override
	public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc) 
	{
		newPokemon.bc.sendToAll("pixelmon.abilities.moldbreaker", newPokemon.pokemon.getNickname());
	}
}
