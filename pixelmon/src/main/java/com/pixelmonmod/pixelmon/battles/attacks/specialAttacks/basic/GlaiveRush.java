package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlaiveRushLock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Glaive Rush: until the user moves again, moves aimed at it cannot miss and deal double damage.
 */
public class GlaiveRush extends SpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (!user.hasStatus(StatusType.GlaiveRush)) {
            user.addStatus(new GlaiveRushLock(user), user);
        }
    }
}
