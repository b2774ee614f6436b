/*
 * Keeps the holder free of freezing: allowsStatus refuses Freeze, onStatusAdded removes one that
 * is added anyway, and switch-in clears an existing one. Only the two cures send the
 * magmaarmorcure message; the refusal is silent.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class MagmaArmor extends AbstractAbility {
	@Override
	public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user)
	{
		return !status.equals(StatusType.Freeze);
	}
	
	@Override
	public void onStatusAdded(PixelmonWrapper user, PixelmonWrapper opponent, StatusBase status)
	{
		if (status.type.equals(StatusType.Freeze))
		{
			user.removeStatus(StatusType.Freeze);
            user.bc.sendToAll("pixelmon.abilities.magmaarmorcure", user.getNickname());
        }
    }
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper pokemon) {
		// Returns after the first Freeze it removes, so the index shift caused by removal never
		// matters.
		for (int i = 0; i < pokemon.getStatusSize(); i++)
		{
            StatusBase status = pokemon.getStatuses().get(i);
			if (status.type.equals(StatusType.Freeze))
			{
                pokemon.removeStatus(status, false);
                pokemon.bc.sendToAll("pixelmon.abilities.magmaarmorcure", pokemon.getNickname());
                return;
            }
        }
    }
    
}
