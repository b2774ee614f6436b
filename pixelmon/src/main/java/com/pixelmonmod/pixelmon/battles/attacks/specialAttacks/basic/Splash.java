/*
 * Splash does nothing but broadcast its message, then always reports success.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Splash extends SpecialAttackBase {
    /**
     * The Splash attack.
     */
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
   		user.bc.sendToAll("pixelmon.effect.splash");
   		return AttackResult.succeeded;
    }
}
