/*
 * Doubles the move's power when the target has already taken damage this turn, so 60 becomes 120;
 * otherwise the power is unchanged.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Assurance extends SpecialAttackBase {
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		if (target.damageTakenThisTurn > 0) {
            user.attack.movePower *= 2;
		}
		return AttackResult.proceed;
	}
 
}
