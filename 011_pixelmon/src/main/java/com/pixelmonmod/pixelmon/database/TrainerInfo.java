/*
 * Holds one trainer built from a TrainerData template. getFromData copies the template's type, id
 * and winnings directly. It fills the name index, party, chat index and level from the template's
 * getRandom methods, so the level is set only by that factory.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.TrainerData;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import java.util.ArrayList;

public class TrainerInfo
{	
	public BaseTrainer trainer;
	public int nameIndex;
	public ArrayList<EnumPokemon> partypokemon;
	public int level;
	public int chatIndex;
	public int winnings;
	public String id;
	
	public static TrainerInfo getFromData(TrainerData td)
	{
		TrainerInfo ti = new TrainerInfo();
		ti.trainer = td.trainerType;
		ti.nameIndex = td.getRandomName();
		ti.partypokemon = td.getRandomParty();
		ti.chatIndex = td.getRandomChat();
		ti.level = td.getRandomLevel();
		ti.id = td.id;
		ti.winnings = td.winnings;
		return ti;
	}
}
