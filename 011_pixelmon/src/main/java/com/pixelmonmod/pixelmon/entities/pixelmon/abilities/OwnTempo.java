package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class OwnTempo extends AbilityBase
{
	@Override
	public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user) 
	{
		// Confusion is always refused. The message appears only when the user has a current
		// category 2 move, so other moves fail silently.
		if (status.equals(StatusType.Confusion))
		{
			PixelmonWrapper userWrapper = user.getPixelmonWrapper();
			if (userWrapper != null)
			{
				if (userWrapper.attack != null && userWrapper.attack.baseAttack.attackCategory == 2)
				{
					userWrapper.bc.sendToAll("pixelmon.abilities.owntempo", pokemon.getNickname());
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public void onStatusAdded(StatusBase status, EntityPixelmon user, EntityPixelmon opponent) 
	{
		//Cures confusion if pokemon gets confused
		if (status.type.equals(StatusType.Confusion))
		{
			// Strips confusion straight after it is added, in case it got past allowsStatus.
			user.removeStatus(StatusType.Confusion);
			user.battleController.sendToAll("pixelmon.abilities.owntempocure", user.getNickname());
		}
	}
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper pixelmon, BattleControllerBase bc) 
	{
		// Returns after the first removal, because removing at i shifts later entries and the loop
		// would skip one.
		for (int i = 0; i < pixelmon.pokemon.getStatusSize(); i++)
		{
			StatusBase status = pixelmon.pokemon.getStatus(i);
			if(status.type.equals(StatusType.Confusion))
			{
				pixelmon.pokemon.removeStatus(i);
				pixelmon.bc.sendToAll("pixelmon.abilities.owntempocure", pixelmon.pokemon.getNickname());
				return;
			}
		}
	}
}
