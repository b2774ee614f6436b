/*
 * Pairs each Z-Crystal with an element and the display name of its Z-Move. The constructor stores
 * both from each constant's declaration, and the two getters return them to other code.
 */
package com.pixelmonmod.pixelmon.enums.items;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

public enum EnumZCrystals {
	/**
	 * The first eighteen constants, Buginium_Z to Waterium_Z, each cover a different element.
	 */
	Buginium_Z (Element.BUG, 		"Savage Spin-Out"),
	Darkinium_Z (Element.DARK, 		"Black Hole Eclipse"),
	Dragonium_Z (Element.DRAGON, 	"Devastating Drake"),
	Electrium_Z (Element.ELECTRIC, 	"Gigavolt Havoc"),
	Fairium_Z (Element.FAIRY, 		"Twinkle Tackle"),
	Fightinium_Z (Element.FIGHTING, "All-Out Pummeling"),
	Firium_Z (Element.FIRE, 		"Inferno Overdrive"),
	Flyinium_Z (Element.FLYING, 	"Supersonic Skystrike"),
	Ghostium_Z (Element.GHOST, 		"Never-Ending Nightmare"),
	Grassium_Z (Element.GRASS, 		"Bloom Doom"),
	Groundium_Z (Element.GROUND, 	"Tectonic Rage"),
	Icium_Z (Element.ICE, 			"Subzero Slammer"),
	Normalium_Z (Element.NORMAL, 	"Breakneck Blitz"),
	Poisonium_Z (Element.POISON, 	"Acid Downpour"),
	Psychium_Z (Element.PSYCHIC, 	"Shattered Psyche"),
	Rockium_Z (Element.ROCK, 		"Continental Crush"),
	Steelium_Z (Element.STEEL, 		"Corkscrew Crash"),
	Waterium_Z (Element.WATER, 		"Hydro Vortex"),
	// The crystals of one Pokémon's own Z-Move.
	Aloraichium_Z (Element.ELECTRIC, "Stoked Sparksurfer"),
	/**
	 * Elements repeat in this block, so an element alone does not identify a crystal. Ghost, for
	 * instance, maps to Ghostium_Z and to three constants here.
	 */
	Decidium_Z (Element.GHOST, "Sinister Arrow Raid"),
	Eevium_Z (Element.NORMAL, "Extreme Evoboost"),
	Incinium_Z (Element.DARK, "Malicious Moonsault"),
	Kommonium_Z (Element.DRAGON, "Clangorous Soulblaze"),
	Lunalium_Z (Element.GHOST, "Menacing Moonraze Maelstrom"),
	Lycanium_Z (Element.ROCK, "Splintered Stormshards"),
	Marshadium_Z (Element.GHOST, "Soul-Stealing 7-Star Strike"),
	Mewnium_Z (Element.PSYCHIC, "Genesis Supernova"),
	Mimikium_Z (Element.FAIRY, "Let's Snuggle Forever"),
	Pikanium_Z (Element.ELECTRIC, "Catastropika"),
	Pikashunium_Z (Element.ELECTRIC, "10,000,000 Volt Thunderbolt"),
	Primarium_Z (Element.WATER, "Oceanic Operetta"),
	Snorlium_Z (Element.NORMAL, "Pulverizing Pancake"),
	Solganium_Z (Element.STEEL, "Searing Sunraze Smash"),
	Tapunium_Z (Element.FAIRY, "Guardian of Alola"),
	Ultranecrozium_Z (Element.PSYCHIC, "Light That Burns the Sky");
	
	/**
	 * Package-private and not final, so code in this package can reassign them, and the change is
	 * seen by every user of that constant.
	 */
	Element type;
	String attackName;
	
	/**
	 * Stores both arguments exactly as given, with no checks.
	 */
	EnumZCrystals(Element type, String attackName) {
		this.type = type;
		this.attackName = attackName;
	}
	
	public Element getType() {
		return type;
	}
	
	/**
	 * Returns the name text as declared, such as "Hydro Vortex" for Waterium_Z.
	 */
	public String getAttackName() {
		return attackName;
	}
	
}
