/*
 * Records the first argument's number in the inherited value field.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Value;

public class CriticalHit extends AttackModifierBase 
{

	public CriticalHit(Value... values)
	{
		value = values[0].value;
	}
}
