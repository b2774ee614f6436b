/*
 * Sucker Punch fails unless the target has chosen a non-status attack and has not yet acted this
 * turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SuckerPunch extends SpecialAttackBase {
    /**
     * The Sucker Punch attack. Will hit only if the target plans to use a non-status move.
     */
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		// Simulation always proceeds and skips both checks.
		if(user.bc.simulateMode()) {
			return AttackResult.proceed;
		}if (target.attack == null || target.attack.getAttackCategory() == AttackCategory.STATUS) {
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
		// Only the turnList entries after actionIndex are searched. With [A, user, target] and
		// actionIndex 1, index 2 holds the target, so it proceeds; if the target acted at index 0,
		// it fails.
		for(int i = user.bc.actionIndex()+1;i<user.bc.turnList().size();i++) {
			if(user.bc.turnList().get(i)==target)
				return AttackResult.proceed;
		}
		user.bc.sendToAll("pixelmon.effect.effectfailed");
		return AttackResult.failed;
    }
}
