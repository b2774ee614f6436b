/*
 * Doubles the move's power against a paralysed target that is not behind a substitute, then cures
 * its paralysis after the hit.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * @Effect Deals double damage on a paralyzed target. This move cures paralyzed target's status.
 */
public class SmellingSalt extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasStatus(StatusType.Paralysis) && !target.hasStatus(StatusType.Substitute)) {
            // For example, base power 70 becomes an override of 140.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // While the user's inParentalBond flag is set, the cure is skipped.
        if (user.inParentalBond) return;
        if (target.isAlive() && !target.hasStatus(StatusType.Substitute)) {
            target.removeStatus(StatusType.Paralysis);
        }
    }
}
