package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Limber extends AbilityBase
{
	@Override
	public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user)
	{
		if (status == StatusType.Paralysis)
        {
            PixelmonWrapper userWrapper = user.getPixelmonWrapper();
            if (userWrapper != null && userWrapper.attack != null && userWrapper.attack.baseAttack.attackCategory == 2)
            	userWrapper.bc.sendToAll("pixelmon.abilities.limber", pokemon.getNickname());
			return false;
		}
        return true;
    }
	
	@Override
	public void onStatusAdded(StatusBase status, EntityPixelmon user, EntityPixelmon opponent)
	{
        if (status.type.equals(StatusType.Paralysis))
        {
            user.removeStatus(StatusType.Paralysis);
            user.battleController.sendToAll("pixelmon.abilities.limbercure", user.getNickname());
        }
    }
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper pokemon, BattleControllerBase bc) {
		for (int i=0; i<pokemon.pokemon.getStatusSize(); i++)
		{
            StatusBase status = pokemon.pokemon.getStatus(i);
			if (status.type.equals(StatusType.Paralysis))
			{
                pokemon.pokemon.removeStatus(i);
                pokemon.bc.sendToAll("pixelmon.abilities.limbercure", pokemon.pokemon.getNickname());
                // Returns after the first removal, so at most one status goes, and the loop never
                // continues on indices shifted by the removal.
                return;
            }
        }
    }
}
