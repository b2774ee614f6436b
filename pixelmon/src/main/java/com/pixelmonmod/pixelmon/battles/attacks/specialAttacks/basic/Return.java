package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * 	Deals damage based on how much friendship the user has towards the trainer.
 */
public class Return extends SpecialAttackBase
{

	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
	{
		int friendship = user.getFriendship();

		// Overwrites base power with friendship / 2.5, truncated: 255 gives 102, 100 gives 40 and
		// 0 gives 0.
		user.attack.movePower = (int) (friendship / 2.5);
		
		return AttackResult.proceed;
	}

}
