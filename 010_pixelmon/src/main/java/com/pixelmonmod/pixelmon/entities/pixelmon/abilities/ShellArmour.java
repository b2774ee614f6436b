/*
 * Reports through preventsCriticalHits that the holder is protected from critical hits.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

public class ShellArmour extends AbilityBase {

	public ShellArmour()
	{
		super();
	}

	@Override
	public boolean preventsCriticalHits()
	{
		return true;
	}
	
}
