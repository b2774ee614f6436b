/*
 * Rolls a percent chance taken from the first constructor argument, scaled by multiplier, against
 * a draw from 0 to 99.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

import com.pixelmonmod.pixelmon.RandomHelper;

public class ChanceModifier extends ModifierBase {
	public int multiplier = 1;
	
	public ChanceModifier(int... values)
	{
		super(ModifierType.Chance);
		value = values[0];
	}
	
	public boolean RollChance()
	{
		boolean temp = RandomHelper.rand.nextInt(100) < (value*multiplier);
		// The multiplier lasts for a single roll only.
		multiplier = 1;
		return temp;
	}
}
