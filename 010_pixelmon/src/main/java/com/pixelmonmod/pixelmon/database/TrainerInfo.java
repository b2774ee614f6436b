/*
 * Plain record for a trainer: party species, name, level, model, rarity, id and three messages
 * that default to empty.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.EnumTrainerModel;

import java.util.ArrayList;

public class TrainerInfo {
	public ArrayList<EnumPokemon> partypokemon = new ArrayList<EnumPokemon>();
	public String name;
	public int level;
	public String greeting = "";
	public String winMessage = "";
	public String loseMessage = "";
	public EnumTrainerModel model;
	public int rarity;
	public int id;
}
