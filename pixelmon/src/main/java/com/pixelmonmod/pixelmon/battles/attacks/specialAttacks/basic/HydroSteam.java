/*
 * Two hooks work together. ignoresWeather makes the move ignore sun only when that sun is not
 * extreme, while applyEffectStart sets the power to 120 under any sun.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

/** This attack ignores non-extreme Sunny weather and gains power while it is sunny. */
public class HydroSteam extends SpecialAttackBase {

    @Override
    public boolean ignoresWeather(PixelmonWrapper pw) {
        // Extreme sun still affects this move, and any weather other than sun also returns false.
        return pw.bc.globalStatusController().getWeather(pw) instanceof Sunny sunny && !sunny.extreme ;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {

        // Unlike the check above, extreme sun also triggers the 120 override here.
        if (user.bc.globalStatusController().getWeather(user) instanceof Sunny) {
            user.attack.setOverridePower(120);
        }
        return AttackResult.proceed;
    }
}
