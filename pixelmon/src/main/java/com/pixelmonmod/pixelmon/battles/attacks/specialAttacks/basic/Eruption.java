/*
 * Scales the move's power with the user's health ratio, 150 at full health, truncated and never
 * below 1: 60 of 120 health gives 75, and 1 of 300 gives 1 rather than 0.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Eruption extends SpecialAttackBase
{
    public Eruption()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // eruption has higher power the more hp the user has remaining         
        user.attack.setOverridePower(Math.max(1, (int) (150f * (user.getHealth() / (float) user.getMaxHealth()))));
        return AttackResult.proceed;
    }

}
