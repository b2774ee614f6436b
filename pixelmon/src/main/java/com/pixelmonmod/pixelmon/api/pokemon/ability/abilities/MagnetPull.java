/*
 * Stops the opponent from switching out whenever the opponent has the Steel type, checked anew on
 * each call.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class MagnetPull extends AbstractAbility
{
	@Override
	public boolean stopsSwitching(PixelmonWrapper user, PixelmonWrapper opponent)
	{
		return opponent.hasType(Type.STEEL);
	}
}
