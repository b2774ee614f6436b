/*
 * Before the move runs, doubles its base power if the user has taken damage this turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Revenge extends SpecialAttackBase {
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		// Any nonzero damage counts: a base power of 60 becomes 120.
		if (user.damageTakenThisTurn != 0) {
			user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
		}
		return AttackResult.proceed;
	}
}
