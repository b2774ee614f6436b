package com.pixelmonmod.pixelmon.config;

/**
 * Multiplier on the amount of pokeloot pokemon when it spawns
 * 
 *
 */
public enum EnumPokelootRate 
{
	MINIMAL,
	NORMAL,
	MORE,
	EXTREME,
}
