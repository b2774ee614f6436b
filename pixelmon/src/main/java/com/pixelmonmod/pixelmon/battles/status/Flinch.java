package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Flinching: a Pokémon hit before it moved cannot move this turn.
 */
public class Flinch extends StatusBase {

    public Flinch() {
        super(StatusType.Flinch);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive() && !target.hasMoved() && checkChance(this, user, target)
                && target.getBattleAbility(user).allowsStatus(StatusType.Flinch, target, user)) {
            target.addStatus(new Flinch(), user);
        }
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        user.removeStatus(this, false);
        user.bc.sendToAll("pixelmon.status.flinched", user.getNickname());
        return false;
    }

    /**
     * A flinch left at the end of the turn is gone.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
