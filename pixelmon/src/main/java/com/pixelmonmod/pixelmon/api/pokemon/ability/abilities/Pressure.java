package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Pressure extends AbstractAbility {

	// The use of a move it last took PP from: a move that strikes it more than once is charged once.
	private transient Object charged;

	public Pressure()
	{
		super();
	}
	
	@Override
	public boolean needNewInstance() {
		return true;
	}

	@Override
	public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack)
	{
		if (attack.moveResults == charged)
			return true;
		charged = attack.moveResults;
		// Spends one extra PP but never below 1; the attack itself is always allowed.
		if(attack.pp>1)
			attack.pp--;
		
		return true;
	}
}
