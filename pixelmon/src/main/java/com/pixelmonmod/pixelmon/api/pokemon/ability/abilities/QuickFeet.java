package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/*
 * Quick Feet - Increases the speed of the pokemon if it is suffering from a non-volatile status condition
 */
public class QuickFeet extends AbstractAbility 
{
	@Override
	public int[] modifyStats(PixelmonWrapper pixelmon, int[] stats)
	{
		if (pixelmon.hasNonVolatileStatus()) 
		{
			int statIndex = BattleStatsType.SPEED.getStatIndex();
			// The cast truncates, so 101 speed becomes 151.
			stats[statIndex] = (int) (stats[statIndex] * 1.5);
		}

		return stats;
	}
}
