package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Focus Punch: the user loses its focus and the move fails when it was hurt earlier in the turn.
 */
public class FocusPunch extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.damageTakenThisTurn > 0) {
            user.bc.sendToAll("pixelmon.effect.lostfocus", user.getNickname());
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
