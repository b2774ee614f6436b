/*
 * Before the move runs, doubles its base power if the user has the InPursuit status; otherwise the
 * power is left alone.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Pursuit extends SpecialAttackBase {
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		if (user.hasStatus(StatusType.InPursuit)) {
			// Computed from the move's base power, so a base of 40 becomes 80.
			user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
		}
		return AttackResult.proceed;
	}
}
