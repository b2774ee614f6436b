/*
 * Taunt held by the target: canAttackThisTurn blocks its status moves, and applyRepeatedEffect
 * counts the taunt down and removes it on the third call.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Taunt: for three turns the target can use only damaging moves.
 */
public class Taunt extends StatusBase {

    /**
     * Calls to applyRepeatedEffect left before the taunt ends.
     */
    private int turns = 3;

    public Taunt() {
        super(StatusType.Taunt);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A second Taunt fails instead of resetting the count, and addStatus refusing it gives the
        // same failure.
        if (target.hasStatus(StatusType.Taunt) || !target.addStatus(new Taunt(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.taunt", target.getNickname());
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // A null attack is let through; only STATUS-category moves are stopped.
        if (attack != null && attack.getAttackCategory() == AttackCategory.STATUS) {
            user.bc.sendToAll("pixelmon.status.taunted", user.getNickname());
            return false;
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.tauntend", pw.getNickname());
        }
    }
}
