/*
 * Sets an override power of 130 when the target is poisoned or badly poisoned, and 65 otherwise.
 * The value is recomputed on each use.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Venoshock extends SpecialAttackBase {
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		user.attack.setOverridePower(target.hasStatus(StatusType.Poison, StatusType.PoisonBadly)? 130: 65);
		
		return AttackResult.proceed;
	}
}
