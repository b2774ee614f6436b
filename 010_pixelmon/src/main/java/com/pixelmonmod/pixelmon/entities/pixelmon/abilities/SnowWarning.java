/*
 * When the holder switches in, adds Hail as a global status and announces it, using the battle
 * controller passed to applySwitchInEffect.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;

public class SnowWarning extends AbilityBase {

	public SnowWarning()
	{
		super();
	}
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc)
	{
		// This is skipped when the weather is already Hail, so neither a second Hail nor the
		// message is added.
		if(!(bc.globalStatusController.getWeather() instanceof Hail))
		{
			bc.globalStatusController.addGlobalStatus(new Hail());
			bc.sendToAll("pixelmon.abilities.snowwarning", newPokemon.pokemon.getNickname());
		}
	}
}
