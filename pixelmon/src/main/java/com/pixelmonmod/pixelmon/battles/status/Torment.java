/*
 * Torment held by the target: it fails if already present, and while held it blocks a repeat of
 * the last move.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Torment: the target cannot use the same move twice in a row while it stays in.
 */
public class Torment extends StatusBase {

    public Torment() {
        super(StatusType.Torment);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasStatus(StatusType.Torment) || !target.addStatus(new Torment(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.torment", target.getNickname());
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Blocked only when the move matches the actual move of the last attack. A user with no
        // last attack, or one under MultiTurn, is let through, so a move it is locked into can go
        // on.
        if (attack != null && user.lastAttack != null && !user.hasStatus(StatusType.MultiTurn) && attack.isAttack(user.lastAttack.getActualMove())) {
            user.bc.sendToAll("pixelmon.status.tormented", user.getNickname());
            return false;
        }
        return true;
    }
}
