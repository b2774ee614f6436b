/*
 * Sets an override power of 1 plus 120 times the target's remaining health fraction, with the
 * result truncated to an int.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class WringOut extends SpecialAttackBase {
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		float percent = target.getHealth() / (float) target.getMaxHealth();
		
		// For example, 50 of 100 HP gives 61, and full health gives 121.
		float power = 1 + (120.0f)*(percent);
		
		user.attack.setOverridePower((int)power);
		
		return AttackResult.proceed;
	}
}
