package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Rollout, Ice Ball: the user is locked into the move for five turns (PP is spent on the first
 * only), and its power doubles with each turn; a miss ends it.
 */
public class Rollout extends SpecialAttackBase {

    private static final int TURNS = 5;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        MultiTurn lock = user.getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn ? multiTurn : null;
        if (lock == null) {
            lock = new MultiTurn(TURNS);
            user.addStatus(lock, user);
        }
        user.attack.movePower <<= Math.max(0, TURNS - lock.numTurns);
        return AttackResult.proceed;
    }

    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.getStatus(StatusType.MultiTurn) != null) {
            user.removeStatus(user.getStatus(StatusType.MultiTurn), false);
        }
    }
}
