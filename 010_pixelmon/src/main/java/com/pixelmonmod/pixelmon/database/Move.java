/*
 * Holds a move name, the level tied to it and a STAB flag.
 */
package com.pixelmonmod.pixelmon.database;

public class Move {
	public String moveName;
	public int level;
	public boolean STAB;
}
