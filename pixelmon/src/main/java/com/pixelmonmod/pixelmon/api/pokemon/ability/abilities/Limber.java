/*
 * Keeps the holder free of paralysis at three points: refusing it when applied, removing it if it
 * is added anyway, and clearing an existing one on switch-in. Both cures announce limbercure; a
 * refusal is announced only for status moves.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Limber extends AbstractAbility
{
	@Override
	public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user)
	{
		if (status == StatusType.Paralysis)
        {
            PixelmonWrapper userWrapper = user;
            // Null checks cover a missing user or no current attack; only status-category attacks
            // produce the message.
            if (userWrapper != null && userWrapper.attack != null && userWrapper.attack.getAttackCategory() == AttackCategory.STATUS)
            	userWrapper.bc.sendToAll("pixelmon.abilities.limber", pokemon.getNickname());
			return false;
		}
        return true;
    }
	
	@Override
	public void onStatusAdded(PixelmonWrapper user, PixelmonWrapper opponent, StatusBase status)
	{
        if (status.type.equals(StatusType.Paralysis))
        {
            // Removes by type, then announces the cure with the holder's nickname.
            user.removeStatus(StatusType.Paralysis);
            user.bc.sendToAll("pixelmon.abilities.limbercure", user.getNickname());
        }
    }
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper pokemon) {
		// The size is re-read each pass, but the method returns right after the first removal, so
		// at most one paralysis is cleared and the index shift never matters.
		for (int i=0; i<pokemon.getStatusSize(); i++)
		{
            StatusBase status = pokemon.getStatuses().get(i);
			if (status.type.equals(StatusType.Paralysis))
			{
                pokemon.removeStatus(status, false);
                pokemon.bc.sendToAll("pixelmon.abilities.limbercure", pokemon.getNickname());
                return;
            }
        }
    }
}
