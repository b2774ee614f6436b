package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Heavy Slam and Heat Crash: the heavier the user is than the target, the stronger the move
 * (40, 60, 80, 100 or 120 power for under twice, twice, three, four and five times the weight).
 */
public class HeavySlam extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        float ratio = user.getWeight(true) / Math.max(0.1f, target.getWeight(true));
        int power = ratio >= 5 ? 120 : ratio >= 4 ? 100 : ratio >= 3 ? 80 : ratio >= 2 ? 60 : 40;
        user.attack.setOverridePower(power);
        return AttackResult.proceed;
    }
}
