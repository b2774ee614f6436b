package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;

/**
 * Changes the target's ability to Simple.
 */
public class SimpleBeam extends ChangeAbility
{
	public SimpleBeam()
	{
		// All behavior comes from ChangeAbility; only the ability class to install differs.
		super(AbilityRegistry.SIMPLE);
	}
}
