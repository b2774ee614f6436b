/*
 * Ability that blocks the Sleep status, cures it if it is added anyway, and clears it on
 * switch-in. The two message keys come from the constructor, so one class can serve several
 * abilities with different texts. allowsStatus and allowsIncomingAttack refuse sleep and Yawn
 * before they land. onStatusAdded undoes a sleep that got through. applySwitchInEffect clears a
 * sleep carried in from earlier.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

/*
 * Prevents sleep and cures sleep upon switch in
 */
public class PreventSleep extends AbilityBase
{
	/**
	 * Message key sent when sleep or Yawn is refused, with the holder's nickname as its argument.
	 */
	private String immuneText;
	/**
	 * Message key sent when an existing sleep is removed, with the holder's nickname as its
	 * argument.
	 */
	private String cureText;
	
	
	
	public PreventSleep(String immuneText, String cureText)
	{
		this.immuneText = immuneText;
		this.cureText = cureText;
	}
	@Override
	public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user) 
	{
		// Sleep is always refused. Every other status is allowed.
		if (status.equals(StatusType.Sleep))
		{
			PixelmonWrapper userWrapper = user.getPixelmonWrapper();
			// The message is skipped when the Pokémon inflicts sleep on itself or the user has no
			// battle wrapper.
			if (user != pokemon && userWrapper != null)
			{
				// The text is sent only when the user's current attack has category value 2, so
				// other sleep sources are refused silently.
				if (userWrapper.attack != null && userWrapper.attack.baseAttack.attackCategory == 2)
				{
					userWrapper.bc.sendToAll(immuneText, pokemon.getNickname());
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public boolean allowsIncomingAttack(EntityPixelmon pixelmon, EntityPixelmon user, Attack a)
	{
		// Yawn is refused outright rather than left to inflict sleep a turn later.
		if(a.isAttack("Yawn"))
		{
			user.battleController.sendToAll(immuneText, pixelmon.getNickname());
			return false;
		}
		return true;
	}
	
	@Override
	public void onStatusAdded(StatusBase status, EntityPixelmon user, EntityPixelmon opponent) 
	{
		//Cures sleep if pokemon falls asleep
		if (status.type.equals(StatusType.Sleep))
		{
			// Removes the sleep that was just added, then announces the cure with cureText.
			user.removeStatus(StatusType.Sleep);
			user.battleController.sendToAll(cureText, user.getNickname());
		}
	}
	
	@Override
	public void applySwitchInEffect(PixelmonWrapper pixelmon, BattleControllerBase bc) 
	{
		// Scans the status list by index and removes only the first Sleep found.
		for (int i = 0; i < pixelmon.pokemon.getStatusSize(); i++)
		{
			StatusBase status = pixelmon.pokemon.getStatus(i);
			if(status.type.equals(StatusType.Sleep))
			{
				pixelmon.pokemon.removeStatus(i);
				pixelmon.bc.sendToAll(cureText, pixelmon.pokemon.getNickname());
				// Returning right after removal avoids reading the list again once its indices
				// have shifted.
				return;
			}
		}
	}

}
