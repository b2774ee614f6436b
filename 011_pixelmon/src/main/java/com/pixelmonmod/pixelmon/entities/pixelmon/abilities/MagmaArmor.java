package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class MagmaArmor extends AbilityBase {
	@Override
	public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user)
	{
		return !status.equals(StatusType.Freeze);
	}
	
	@Override
	public void onStatusAdded(StatusBase status, EntityPixelmon user, EntityPixelmon opponent)
	{
		if (status.type.equals(StatusType.Freeze))
		{
			user.removeStatus(StatusType.Freeze);
            user.battleController.sendToAll("pixelmon.abilities.magmaarmorcure", user.getNickname());
        }
    }
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper pokemon, BattleControllerBase bc) {
		for (int i = 0; i < pokemon.pokemon.getStatusSize(); i++)
		{
            StatusBase status = pokemon.pokemon.getStatus(i);
			if (status.type.equals(StatusType.Freeze))
			{
                pokemon.pokemon.removeStatus(i);
                pokemon.bc.sendToAll("pixelmon.abilities.magmaarmorcure", pokemon.pokemon.getNickname());
                // Returns after the first removal, so the loop never continues on indices shifted
                // by the removal.
                return;
            }
        }
    }
    
}
