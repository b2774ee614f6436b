package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Sturdy extends AbstractAbility {

	public Sturdy()
	{
		super();
	}
	
	@Override
	public int modifyDamageTarget(int in, PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack)
	{
		// At full getHealth(), a hit that large or larger is reduced to one less, e.g. 40
		// becomes 39.
		if(pokemon!=null&&in>=pokemon.getHealth()&&pokemon.getHealth()==pokemon.getMaxHealth())
		{
			user.bc.sendToAll("pixelmon.abilities.sturdy", pokemon.getNickname());
			return pokemon.getHealth()-1;
		}
		
		return in;
	}
}
