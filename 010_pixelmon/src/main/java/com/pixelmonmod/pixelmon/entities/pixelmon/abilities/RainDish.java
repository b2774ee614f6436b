/*
 * Each time applyRepeatedEffect runs in Rainy weather, heals the holder by a sixteenth of
 * func_110138_aP().
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class RainDish extends AbilityBase {

	public RainDish()
	{
		super();
	}

	@Override
	public void applyRepeatedEffect(PixelmonWrapper pw)
	{
		EntityPixelmon pokemon = pw.pokemon;
		// The null check on battleController guards the weather lookup.
		if(pokemon.battleController!=null&&pokemon.battleController.globalStatusController.getWeather() instanceof Rainy)
		{
			// The message is sent only when the two values differ, but the healing below runs
			// either way.
			if(pokemon.func_110143_aJ()!=pokemon.func_110138_aP())
				pokemon.battleController.sendToAll("pixelmon.abilities.raindish", pokemon.getNickname());
			// Float division and then the int cast truncate the amount, so 100 gives 6.
			pokemon.healEntityBy((int) (pokemon.func_110138_aP()/16.0f));
		}
	}
	
}
