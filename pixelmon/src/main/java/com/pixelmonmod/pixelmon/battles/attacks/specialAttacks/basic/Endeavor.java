/*
 * Fails when the user's health is not below the target's; otherwise the damage is the target's
 * health minus the user's.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Endeavor extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        // endeavor only works on pokemon with more hp than the attacker
        float userHealth = user.getHealth();
        float targetHealth = target.getHealth();
        // Equal health also fails, so the failure message covers ties as well.
        if (userHealth >= targetHealth) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");        
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target)
    {
            // A target at 120 and a user at 30 give 90; the result is positive only when the
            // target has more health.
            return target.getHealth() - user.getHealth();
    }
}
