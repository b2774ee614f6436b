/*
 * Sets the move's power to 120 at move start when Gravity is active on the field. Otherwise the
 * stored power stands, and the attack proceeds either way.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Grav Apple's power boosting effect */
public class GravApple extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {

        if (target.bc.globalStatusController().hasStatus(StatusType.Gravity)) {
            // The value replaces the power outright rather than adding to it.
            user.attack.setOverridePower(120);
        }
        
        return AttackResult.proceed;
    }
}
