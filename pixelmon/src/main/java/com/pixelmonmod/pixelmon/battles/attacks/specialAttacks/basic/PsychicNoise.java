/*
 * On a passed chance roll against a living target, applies a HealBlock built with 2. The message
 * is announced only when addStatus accepts the status.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;

public class PsychicNoise extends SpecialAttackBase {
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target) && target.isAlive()) {
            if (target.addStatus(new HealBlock(2), user))
                user.bc.sendToAll("pixelmon.status.healblock", target.getNickname());
        }
    }
}
