/*
 * Rolls a magnitude at move start, overrides the move's power with the rolled power and announces
 * the magnitude number.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.MagnitudeRoll;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** sets the power for the magnitude attacks. */
public class Magnitude extends SpecialAttackBase {

    /**
     * Holds the most recent roll. It is marked transient, so serializers that honour that modifier
     * skip it.
     */
    public transient int magnitude;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {

        // Rolling only for the target at battle position 0 means a use that hits several targets
        // rolls at most once. If no target sits at position 0, no roll is made.
        if (target.battlePosition == 0) {
            MagnitudeRoll magnitudePower = user.bc.randomness().rollMagnitude();
            this.magnitude = magnitudePower.magnitude(); 
            user.attack.setOverridePower(magnitudePower.power());
            user.bc.sendToAll("pixelmon.effect.magnitude", this.magnitude);
        }
        return AttackResult.proceed;
    }
}
