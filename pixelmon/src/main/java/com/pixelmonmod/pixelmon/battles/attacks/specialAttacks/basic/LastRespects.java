/*
 * Scales the move's power with the fainted count reported by the user's participant.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class LastRespects
extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Example: 2 fainted gives 50*3=150; the count is capped at 100, so power tops out at
        // 5050.
        int power = 50 * (1 + Math.min(user.getParticipant().getTotalFainted(), 100));
        user.attack.setOverridePower(power);
        return AttackResult.proceed;
    }
}
