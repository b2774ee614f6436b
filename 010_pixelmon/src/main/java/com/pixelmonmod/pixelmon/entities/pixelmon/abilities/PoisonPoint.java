/*
 * On a contact event where thisAttack is false, gives the other side (user) a 30-in-100 chance of
 * being poisoned. A battle message names both Pokémon.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class PoisonPoint extends AbilityBase {

	public PoisonPoint()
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
			// A user that already has Poison or PoisonBadly is skipped.
			if(user.hasStatus(StatusType.Poison)||user.hasStatus(StatusType.PoisonBadly))
				return;
			// Steel and Poison types are exempt before cannotHaveStatus is even asked.
			if(user.type.contains(EnumType.Steel)||user.type.contains(EnumType.Poison))
				return;
			// This is the last gate: the Poison status and the message are added only when
			// cannotHaveStatus returns false.
			if(!user.cannotHaveStatus(StatusType.Poison,user,pokemon))
			{
				user.addStatus(new Poison(), pokemon);
				ChatHandler.sendBattleMessage(pokemon.func_70902_q(), user.func_70902_q(), "pixelmon.abilities.poisonpoint", pokemon.getNickname(), user.getNickname());
			}
		}
	}
}
