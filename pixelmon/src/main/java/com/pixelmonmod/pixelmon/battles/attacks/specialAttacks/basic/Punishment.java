/*
 * Before the move runs, sets its power from the total of the user's stat increases.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Punishment extends SpecialAttackBase {
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		int DamageMultiplier = user.getBattleStats().getSumIncreases();
		// The power is 60 plus 20 per increase, capped at 200: 3 increases give 120, and 7 or more
		// give 200.
		user.attack.setOverridePower(Math.min(200, 60 + 20 * DamageMultiplier));
		return AttackResult.proceed;
	}
}
