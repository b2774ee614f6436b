/*
 * On a contact event where thisAttack is false, gives user a 30-in-100 chance of Paralysis. A
 * battle message names both sides.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Static extends AbilityBase {

	public Static()
	{
		super();
	}
	
	@Override
	public void applyEffectOnContact(EntityPixelmon pokemon, EntityPixelmon user, boolean thisAttack)
	{
		if(thisAttack)
			return;
		
		// The roll is from 1 to 100, and values up to 30 pass.
		if(RandomHelper.getRandomNumberBetween(1, 100)<=30)
		{
			// A user that is already paralysed is skipped.
			if(user.hasStatus(StatusType.Paralysis))
				return;
			// If cannotHaveStatus returns true, both the status and the message are stopped.
			if(!user.cannotHaveStatus(StatusType.Paralysis,user,pokemon))
			{
				// The Paralysis is built with user, and pokemon is passed as the second argument
				// to addStatus.
				user.addStatus(new Paralysis(user), pokemon);
				ChatHandler.sendBattleMessage(pokemon.func_70902_q(), user.func_70902_q(), "pixelmon.abilities.static", pokemon.getNickname(), user.getNickname());
			}
		}
	}
}
