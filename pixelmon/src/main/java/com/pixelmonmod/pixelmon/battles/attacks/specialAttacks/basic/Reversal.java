package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Reversal and Flail: the less health the user has left, the stronger the move (20 to 200 power).
 */
public class Reversal extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        int p = 48 * user.getHealth() / Math.max(1, user.getMaxHealth());
        int power;
        if (p <= 1) {
            power = 200;
        } else if (p <= 4) {
            power = 150;
        } else if (p <= 9) {
            power = 100;
        } else if (p <= 16) {
            power = 80;
        } else if (p <= 32) {
            power = 40;
        } else {
            power = 20;
        }
        user.attack.setOverridePower(power);
        return AttackResult.proceed;
    }
}
