package com.pixelmonmod.pixelmon.config;

/**
 * when to choose you try to choose pokemon from pokeloot
 * 
 *
 */
public enum EnumPokelootModes 
{
	FCFS,
	PL,
	PU,
	TIMED,
}
