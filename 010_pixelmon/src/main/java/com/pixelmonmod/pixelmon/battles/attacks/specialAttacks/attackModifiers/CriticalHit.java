package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class CriticalHit extends AttackModifierBase 
{

	public CriticalHit(Value... values)
	{
		super(ApplyStage.During, false);
		// Needs at least one Value; this class only stores the number.
		value = values[0].value;
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) 
	{
		return false;
	}
}
