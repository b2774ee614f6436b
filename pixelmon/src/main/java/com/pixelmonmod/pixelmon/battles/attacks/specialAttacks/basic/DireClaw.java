/*
 * Carries out the move's added effect: when the move's chance roll passes, the battle's randomness
 * source picks poison, paralysis or sleep, and the matching status helper is applied from user to
 * target along with the user's current attack.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class DireClaw extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if(checkChance(this, user, target)) {
            // choose a status at random between Poison, Para, and Sleep and apply according to which was chosen
            StatusType status = user.bc.randomness().chooseDireClawStatus(user, target);
            switch(status) {
                case Poison:
                    Poison.poison(user, target, user.attack, true);
                    break;
                case Paralysis:
                    Paralysis.paralyze(user, target, user.attack, true);
                    break;
                case Sleep:
                    Sleep.sleep(user, target, user.attack, true);
                    break;
                // If the chooser returns any other status, it is ignored and no status is applied.
                default: break;
            }
        }
    }
}
