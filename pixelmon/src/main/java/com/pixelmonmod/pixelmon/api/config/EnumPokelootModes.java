package com.pixelmonmod.pixelmon.api.config;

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
