package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Pressure extends AbilityBase {

	public Pressure()
	{
		super();
	}
	
	@Override
	public boolean allowsIncomingAttack(EntityPixelmon pokemon, EntityPixelmon user, Attack attack)
	{
		// Spends one extra PP but never below 1; the attack itself is always allowed.
		if(attack.pp>1)
			attack.pp--;
		
		return true;
	}
}
