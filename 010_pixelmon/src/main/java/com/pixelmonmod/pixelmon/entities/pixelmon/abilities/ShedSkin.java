/*
 * On each applyRepeatedEffect call, a 33-in-100 roll lets the holder drop one of six status
 * conditions. The drop is announced through the battle controller.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class ShedSkin extends AbilityBase {

	public ShedSkin()
	{
		super();
	}
	
	@Override
	public void applyRepeatedEffect(PixelmonWrapper pw)
	{
		EntityPixelmon pokemon = pw.pokemon;
		// Values from 1 to 33 pass.
		int num = RandomHelper.getRandomNumberBetween(1, 100);
		if(num<=33)
		{
			// Statuses are scanned in index order, and the first one that matches is the one
			// removed.
			for(int i = 0; i<pokemon.getStatusSize(); i++)
			{
				// Only these six status classes qualify, and any other status at index i is passed
				// over.
				if(pokemon.getStatus(i) instanceof Paralysis||pokemon.getStatus(i) instanceof Poison||pokemon.getStatus(i) instanceof Sleep||
					pokemon.getStatus(i) instanceof PoisonBadly||pokemon.getStatus(i) instanceof Freeze||pokemon.getStatus(i) instanceof Burn)
				{
					// The status is removed by its type through removeStatus, not by its index.
					pokemon.removeStatus(pokemon.getStatus(i).type);
					pw.bc.sendToAll("pixelmon.abilities.shedskin", pokemon.getNickname());
					// Breaking right after the removal limits the drop to one status per call. It
					// also stops the loop from reading indices that the removal may have shifted.
					break;
				}
			}
		}
	}
	
}
