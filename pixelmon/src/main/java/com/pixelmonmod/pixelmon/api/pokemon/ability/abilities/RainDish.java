/*
 * Heals 6.25% (one sixteenth) of HP on each repeated effect while it rains.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

/*
 * Rain Dish - Heals the Pokemon 6.25% of HP in the rain
 */
public class RainDish extends AbstractAbility
{
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pixelmon)
    {
    	PixelmonWrapper user = pixelmon;
    	
    	// Pokémon at full health are skipped, so neither the message nor the heal happens.
    	if ((pixelmon.bc.globalStatusController().getWeather() instanceof Rainy) && !user.hasFullHealth())
		{
			// The message is sent before the heal is applied.
			pixelmon.bc.sendToAll("pixelmon.abilities.raindish", user.getNickname());
			user.healByPercent(6.25f);
		}
    }
}
