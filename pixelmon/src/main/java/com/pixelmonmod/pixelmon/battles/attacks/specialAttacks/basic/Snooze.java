/*
 * On a 50 percent status roll, applies Yawn's effect from the user to the target, and a failed
 * roll does nothing.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Yawn;

public class Snooze extends SpecialAttackBase {
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.randomness().rollStatusEffect(0.5)) new Yawn().applyEffect(user, target);
    }
}
