/*
 * Multiplies Grass move power by 1.5 when the user's health is at or below a third of its maximum.
 * Accuracy is passed through unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Overgrow extends AbstractAbility {

	public Overgrow()
	{
		super();
	}
	
	/**
	 * Float division keeps the cutoff fractional: with a max health of 100 the limit is 33.33, so
	 * 33 health qualifies and 34 does not.
	 */
	@Override
	public int[] modifyPowerAndAccuracyUser(int in, int acc, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a)
	{
		// At a third of getMaxHealth() or less, Grass power becomes 1.5x, truncated: 55 gives
		// 82.
		if(user.getHealth()<=user.getMaxHealth()/3.0f)
			if(a.getType().is(Type.GRASS))
				in *= 1.5;

		// Index 0 carries the power and index 1 the accuracy, matching the parameter order.
		return new int[]{in, acc};
	}
	
}
