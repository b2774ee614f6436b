/*
 * Lets the move skip weather handling and raises its power to 120 while sunlight is active;
 * otherwise the base power stays.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class HydroSteam
extends SpecialAttackBase {
    @Override
    public boolean ignoresWeather(PixelmonWrapper pw) {
        return pw.bc.globalStatusController.hasStatus(StatusType.Sunny);
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Sun is detected by looking up its global status, and a null result leaves the power
        // override unset.
        Sunny sunny = (Sunny)user.bc.globalStatusController.getGlobalStatus(StatusType.Sunny);
        if (sunny != null) {
            user.attack.setOverridePower(120);
        }
        return AttackResult.proceed;
    }
}
