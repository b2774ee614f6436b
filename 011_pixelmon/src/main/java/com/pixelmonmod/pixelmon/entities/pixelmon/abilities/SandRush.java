/*
 * Doubles the Speed entry of the stats array while the weather is Sandstorm.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

/*
 * Sand Rush - Doubles Pokemon's speed in a sandstorm
 */
public class SandRush extends AbilityBase
{
	@Override
	public int[] modifyStats(PixelmonWrapper p, int[] stats) 
	{
		EntityPixelmon pokemon = p.pokemon;
		// Outside battle, with no controller, the array is returned untouched.
		if(pokemon.battleController != null && pokemon.battleController.globalStatusController.getWeather() instanceof Sandstorm)
			stats[StatsType.Speed.getStatIndex()] *= 2;
		
		// Returns the same array it was given, edited in place.
		return stats;
	}
}
