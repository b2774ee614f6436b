/*
 * Holds a modifier's type, value and multiplier. copy builds a new instance carrying all three, so
 * changing the copy leaves the original as it was.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

public class ModifierBase {
	public ModifierType type;
	public float value;
	public float multiplier = 1f;
	
	public ModifierBase(ModifierType type)
	{
		this.type = type;
	}

	public ModifierBase(ModifierType type, float value)
	{
		this.type = type;
		this.value = value;
	}

	public ModifierBase copy()
	{
		ModifierBase copy = new ModifierBase(this.type, this.value);
		copy.multiplier = this.multiplier;
		return copy;
	}
}
