package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Assurance: double power against a target that has already taken damage this turn (recoil included).
 */
public class Assurance extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.damageTakenThisTurn > 0) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }
}
