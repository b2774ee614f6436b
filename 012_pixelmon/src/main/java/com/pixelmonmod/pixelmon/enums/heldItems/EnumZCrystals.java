package com.pixelmonmod.pixelmon.enums.heldItems;

import com.pixelmonmod.pixelmon.enums.EnumType;

/**
 * One crystal per attack type, eighteen in all. Each one pairs its type with the plain-text name
 * of the Z-Move it unlocks.
 */
public enum EnumZCrystals {
	BuginiumZ (EnumType.Bug, 		"Savage Spin-Out"),
	DarikniumZ (EnumType.Dark, 		"Black Hole Eclipse"),
	DragoniumZ (EnumType.Dragon, 	"Devastating Drake"),
	ElectriumZ (EnumType.Electric, 	"Gigavolt Havoc"),
	FairiumZ (EnumType.Fairy, 		"Twinkle Tackle"),
	FightiniumZ (EnumType.Fighting, "All-Out Pummeling"),
	FiriumZ (EnumType.Fire, 		"Inferno Overdrive"),
	FlyiniumZ (EnumType.Flying, 	"Supersonic Skystrike"),
	GhostiumZ (EnumType.Ghost, 		"Never-Ending Nightmare"),
	GrassiumZ (EnumType.Grass, 		"Bloom Doom"),
	GroundiumZ (EnumType.Ground, 	"Tectonic Rage"),
	IciumZ (EnumType.Ice, 			"Subzero Slammer"),
	NormaliumZ (EnumType.Normal, 	"Breakneck Blitz"),
	PoisoniumZ (EnumType.Poison, 	"Acid Downpour"),
	PsychiumZ (EnumType.Psychic, 	"Shattered Psyche"),
	RockiumZ (EnumType.Rock, 		"Continental Crush"),
	SteeliumZ (EnumType.Steel, 		"Corkscrew Crash"),
	WateriumZ (EnumType.Water, 		"Hydro Vortex");
	
	EnumType type;
	String attackName;
	
	EnumZCrystals(EnumType type, String attackName) {
		this.type = type;
		this.attackName = attackName;
	}
	
	public EnumType getType() {
		return type;
	}
	
	public String getAttackName() {
		return attackName;
	}
	
}
