package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

/*
 * Quick Feet - Increases the speed of the pokemon if it is suffering from a non-volatile status condition
 */
public class QuickFeet extends AbilityBase 
{
	@Override
	public int[] modifyStats(PixelmonWrapper pixelmon, int[] stats)
	{
		if (pixelmon.pokemon.hasPrimaryStatus()) 
		{
			int statIndex = StatsType.Speed.getStatIndex();
			// The cast truncates, so 101 speed becomes 151.
			stats[statIndex] = (int) (stats[statIndex] * 1.5);
		}

		return stats;
	}
}
