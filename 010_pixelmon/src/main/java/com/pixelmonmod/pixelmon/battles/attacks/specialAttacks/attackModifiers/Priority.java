/*
 * Stores a priority number at the Priority apply stage; ApplyEffect does nothing, so the stored
 * value and the stage are its only content.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Priority extends AttackModifierBase 
{
	public Priority(Value... values)
	{
		super(ApplyStage.Priority, false);
		// Only the first argument's number is kept.
		value = values[0].value;
	}
	
	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) 
	{
		return false;
	}
}
