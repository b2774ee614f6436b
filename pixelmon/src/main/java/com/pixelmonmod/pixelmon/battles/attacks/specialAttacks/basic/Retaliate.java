package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * 	Does damage to the target, deals double damage if the user's ally of the same trainer fainted last turn.
 */
public class Retaliate extends SpecialAttackBase
{

	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
	{
		if (user.getParticipant().faintedLastTurn())
		{
			// Doubles base power before damage is worked out, so a base of 70 becomes 140.
			user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
		}
		
		return AttackResult.proceed;
	}

}
