/*
 * Confusion-blocking ability. allowsStatus refuses confusion, onStatusAdded removes any confusion
 * added anyway, and applySwitchInEffect clears confusion still present on entry. Fixed message
 * keys are used for the refusal and the cure.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class OwnTempo extends AbstractAbility
{
	@Override
	public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) 
	{
		// Confusion is always refused, whatever its source.
		if (status.equals(StatusType.Confusion))
		{
			PixelmonWrapper userWrapper = user;
			// A null user skips only the message; the status is still refused.
			if (userWrapper != null)
			{
				// The message shows only when the user's current move is a status move.
				if (userWrapper.attack != null && userWrapper.attack.getAttackCategory() == AttackCategory.STATUS)
				{
					userWrapper.bc.sendToAll("pixelmon.abilities.owntempo", pokemon.getNickname());
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public void onStatusAdded(PixelmonWrapper user, PixelmonWrapper opponent, StatusBase status) 
	{
		//Cures confusion if pokemon gets confused
		if (status.type.equals(StatusType.Confusion))
		{
			// Removes confusion again right after it is added and announces the cure.
			user.removeStatus(StatusType.Confusion);
			user.bc.sendToAll("pixelmon.abilities.owntempocure", user.getNickname());
		}
	}
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper pixelmon) 
	{
		// Removes only the first Confusion found. The early return avoids iterating the list after
		// it has changed.
		for (int i = 0; i < pixelmon.getStatusSize(); i++)
		{
			StatusBase status = pixelmon.getStatuses().get(i);
			if(status.type.equals(StatusType.Confusion))
			{
				pixelmon.removeStatus(status, false);
				pixelmon.bc.sendToAll("pixelmon.abilities.owntempocure", pixelmon.getNickname());
				return;
			}
		}
	}
}
