/*
 * Doubles the move's power when the target's health is at or below half its max; the attack
 * proceeds either way.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DoubleOnHalf extends SpecialAttackBase
{
    public DoubleOnHalf()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // if the target is on half health or less, this attack hits twice as hard             
        if (target.getHealth() <= target.getMaxHealth() / 2f)
        {
            // The doubling starts from the move's base power, and the half is a float, so with a
            // max of 99, health 49 qualifies and 50 does not.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

}
