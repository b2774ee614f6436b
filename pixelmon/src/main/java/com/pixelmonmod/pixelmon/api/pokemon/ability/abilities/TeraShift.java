/*
 * When Terapagos switches in while not Terastallized, moves it into its "terastal" form and
 * recomputes max HP. It then resets current HP so that the same share of max HP remains, and
 * publishes the health change. The ability cannot be disabled, traced or received.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 *
 * Terashift
 *
 * If Pokemon is Terapagos when switching in, change its form to Terastal Form and
 * maintains the health ratio.
 *
 */
public class TeraShift extends AbstractAbility {

	  @Override
	  public void applySwitchInEffect(PixelmonWrapper newPokemon) {
	        if (newPokemon.getActualSpecies().is(PixelmonSpecies.TERAPAGOS)) {
	            if (!newPokemon.isTerastallized()) {
	                // Health values are captured before the form change, because recalculating max
	                // HP would change the ratio.
	                float healthPercentage = newPokemon.getHealthPercentage();
	                boolean wasFullHealth = newPokemon.hasFullHealth(true);
	                int previousHealth = newPokemon.getHealth();
	                newPokemon.setForm("terastal"); // Transform Pokemon
	                newPokemon.recalculateMaxHP();
	                // The percentage is on a 0–100 scale, so 50 with a new max of 200 gives 100;
	                // full health maps straight to the new max, so rounding cannot leave it short.
	                newPokemon.setHealth(wasFullHealth ? newPokemon.getMaxHealth() :
	                        Math.round( healthPercentage / 100 * newPokemon.getMaxHealth()) );
	                // The pre-change HP is passed so the update can report the difference.
	                newPokemon.bc.publishPokemonHealthUpdate(newPokemon, previousHealth);
	                newPokemon.updateBattleDamage();
	            }
	        }
	  }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }
}
