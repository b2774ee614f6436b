package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Outrage, Thrash, Petal Dance: the user is locked into the move for two or three turns and is
 * confused after the last one. A turn on which the move does not succeed ends the lock early,
 * confusing the user only when it was the last turn anyway.
 */
public class Rampage extends SpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        boolean succeeded = user.attack != null && user.attack.moveResults != null && user.attack.moveResults.getAttackResult().isSuccess();
        if (!(user.getStatus(StatusType.MultiTurn) instanceof MultiTurn lock)) {
            if (succeeded) {
                // The lock counts down at the end of each turn, this one included.
                user.addStatus(new MultiTurn(user.bc.randomness().rollStatusTurns(2, 3)), user);
            }
            return;
        }
        if (lock.numTurns <= 1) {
            user.removeStatus(lock, false);
            Confusion.confuse(user, user);
        } else if (!succeeded) {
            user.removeStatus(lock, false);
        }
    }

    /**
     * The user could not move this turn (asleep, flinched, ...): the lock ends, with confusion if
     * this was its last turn.
     */
    public static void disrupt(PixelmonWrapper user) {
        if (user.getStatus(StatusType.MultiTurn) instanceof MultiTurn lock) {
            user.removeStatus(lock, false);
            if (lock.numTurns <= 1) {
                Confusion.confuse(user, user);
            }
        }
    }
}
