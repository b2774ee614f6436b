/*
 * Sets the move's power to 140 when the user has a non-volatile status and to 70 otherwise.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Facade extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Facade has increased power when the user has a status effect        
        user.attack.setOverridePower(70);
        // The 70 set first is the default for each use, and this check replaces it.
        if (user.hasNonVolatileStatus())
            user.attack.setOverridePower(140);
        return AttackResult.proceed;
    }

}
