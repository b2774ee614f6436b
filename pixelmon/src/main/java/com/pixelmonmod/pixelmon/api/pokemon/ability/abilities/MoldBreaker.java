/*
 * Announces the ability with the holder's nickname on switch-in; nothing else happens here.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MoldBreaker extends AbstractAbility
{
	@Override
	public void applySwitchInEffect(PixelmonWrapper newPokemon) 
	{
		newPokemon.bc.sendToAll("pixelmon.abilities.moldbreaker", newPokemon.getNickname());
	}
}
