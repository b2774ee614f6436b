/*
 * Scales the move's power with the target's remaining health before the attack proceeds.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class CrushGrip extends SpecialAttackBase 
{
	public CrushGrip() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) 
	{
		// Power is 120 times the health fraction, truncated: 50 of 200 gives 30, and 1 of 200
		// gives 0.
		user.attack.setOverridePower((int) (120.0f * (target.getHealth() / (float) target.getMaxHealth())));
		return AttackResult.proceed;
	}
}
