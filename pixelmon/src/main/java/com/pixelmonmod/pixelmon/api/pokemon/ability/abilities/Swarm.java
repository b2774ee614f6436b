package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Swarm extends AbstractAbility {

	public Swarm()
	{
		super();
	}

	@Override
	public int[] modifyPowerAndAccuracyUser(int in, int acc, PixelmonWrapper user, PixelmonWrapper opponent, Attack a)
	{
		// Applies only at or below a third of getMaxHealth(), and only to Bug moves.
		if(user.getHealth()<=user.getMaxHealth()/3.0f)
			if(a.getType().is(Type.BUG))
				in *= 1.5;
		
		return new int[]{in, acc};
	}
	
}
