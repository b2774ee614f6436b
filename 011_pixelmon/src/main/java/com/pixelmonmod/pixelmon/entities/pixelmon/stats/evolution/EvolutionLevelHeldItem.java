/*
 * Evolution condition on holding a specific item, with a night window for Gligar and Sneasel and a
 * day window for Happiny. A pass consumes the item.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class EvolutionLevelHeldItem implements IEvolutionData{
	ItemHeld item;
	/**
	 * The item is looked up by name once, and an unknown name makes construction throw.
	 */
	public EvolutionLevelHeldItem(String itemString) throws Exception {
		item = PixelmonItemsHeld.getHeldItem(itemString);
		if (item == null) throw new Exception("Can't find item " + itemString + " for evolution!");
	}
	
	@Override
	public EvolutionType getType() {
		return EvolutionType.LevelHeldItem;
	}

	@Override
	public boolean doEvolution(EntityPixelmon pokemon, EnumPokemon evolveTo) {
		if (pokemon.func_184614_ca() != null && pokemon.func_184614_ca().func_77973_b() == item){
			// The time is taken modulo 24000. For Gligar the window is 13500 up to but not
			// including 22500, so 14000 passes while 23000 and 500 fail.
			long time = pokemon.field_70170_p.func_72820_D() % 24000;
			if (pokemon.getPokemonName().equals("Gligar") || pokemon.getPokemonName().equals("Sneasel")){
				if (time < 13500 || time >= 22500) return false; // evolution only occurs at night
			}
			else if (pokemon.getPokemonName().equals("Happiny")){
				if (time < 1000 || time >= 11000) return false; // evolution only occurs during the day
			}
			// The item is cleared and a HeldItem update is sent inside the check, so each passing
			// call removes the held item.
			pokemon.setHeldItem(null);
			pokemon.update(EnumUpdateType.HeldItem);
			return true;
		}
		return false;
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pokemon) {
		return null;
	}
	
	
}
