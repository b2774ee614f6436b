/*
 * Doubles the base power when the target is asleep at the start of the move. After the hit, it
 * removes sleep from a target that is still alive and announces the wake-up.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Wake-Up Slap: twice as strong against a sleeping target, which it then wakes up.
 */
public class WakeUp extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasStatus(StatusType.Sleep)) {
            // Example: a base power of 70 becomes an override of 140. An awake target faces the
            // normal power.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive() && target.removeStatus(StatusType.Sleep, false)) {
            user.bc.sendToAll("pixelmon.status.wokeup", target.getNickname());
        }
    }
}
