package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

public class ModifierBase {
	public ModifierType type;
	/**
	 * Each subclass sets this; ChanceModifier reads it as a percent.
	 */
	public float value;
	
	public ModifierBase(ModifierType type)
	{
		this.type = type;
	}
}
