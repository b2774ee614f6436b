package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Clear Smog: the target's stat stages go back to 0 once it is hit.
 */
public class ClearSmog extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive()) {
            target.getBattleStats().clearBattleStats();
            target.modifyStats();
            user.bc.sendToAll("pixelmon.effect.clearsmog", target.getNickname());
        }
    }
}
