package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

/*
 * Rain Dish - Heals the Pokemon 6.25% of HP in the rain
 */
public class RainDish extends AbilityBase
{
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pixelmon)
    {
    	EntityPixelmon user = pixelmon.pokemon;
    	
    	// Skipped at full health, so no message appears when there is nothing to heal.
    	if ((pixelmon.bc.globalStatusController.getWeather() instanceof Rainy) && !user.hasFullHealth())
		{
			pixelmon.bc.sendToAll("pixelmon.abilities.raindish", user.getNickname());
			// 6.25 percent is one sixteenth.
			user.healByPercent(6.25f);
		}
    }
}
