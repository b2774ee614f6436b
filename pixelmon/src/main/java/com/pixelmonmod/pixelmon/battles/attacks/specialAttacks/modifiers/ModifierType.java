package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

public enum ModifierType {
	Chance, // Modify the chance of a effect happening
	User,
	Repeat,
	Awake;
	
	/**
	 * Matches names ignoring case; returns null when none match.
	 */
	public static ModifierType getModifierType(String type)
	{
		for (ModifierType t: values()) {
			if (t.toString().equalsIgnoreCase(type))
				return t;
		}
		
		return null;
	}
}
