/*
 * Doubles the move's base power when the last attack used in the battle was Fusion Bolt, e.g. 100
 * becomes 200; otherwise the power is left unchanged.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FusionFlare extends SpecialAttackBase{
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		if (user.bc.lastAttack() != null && user.bc.lastAttack().isAttack(AttackRegistry.FUSION_BOLT))
			user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
		
		return AttackResult.proceed;
	}
}
