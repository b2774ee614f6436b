/*
 * Lets the move go ahead only if the target has chosen a non-status move, has not yet acted, and
 * that move's priority is above 0 and below 4. Otherwise it announces the failure and fails.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class UpperHand extends SpecialAttackBase {
    public boolean willFlinch = false;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Simulated turns skip the target checks, so a simulation treats the move as succeeding.
        if (user.bc.simulateMode()) {
            return AttackResult.proceed;
        } else if (target.attack != null && target.attack.getAttackCategory() != AttackCategory.STATUS && !target.hasMoved() & target.priority > 0.0F & target.priority < 4.0F) {
            return AttackResult.proceed;
        } else {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
    }
}
