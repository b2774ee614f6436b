/*
 * When the user Terastallizes and its form is "stellar", removes the current weather and terrain
 * from the battle's global status controller. Any other form leaves the field unchanged. The
 * ability cannot be traced, role-played, swapped or received.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 *
 * Teraform Zero: when this Pokemon Terastallizes into its Stellar form, the effects of weather and terrain will be lifted.
 *
 */

public class TeraformZero extends AbstractAbility {

	 @Override
	 public void applyTerastalEffect(PixelmonWrapper abilityUser) {
	        // Only the stellar form triggers the effect; Terastallizing into any other form
	        // returns at once.
	        if (!abilityUser.getForm().is("stellar")) {
	            return;
	        }

	        // Weather and terrain are read and removed separately, so both are lifted in one
	        // activation.
	        Weather weather = abilityUser.getBattleController().globalStatusController().getWeather();
	        abilityUser.getBattleController().globalStatusController().removeGlobalStatus(weather);

	        Terrain terrain = abilityUser.getBattleController().globalStatusController().getTerrain();
	        abilityUser.getBattleController().globalStatusController().removeGlobalStatus(terrain);
	    }
    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }
}
