package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Disable: the target's last move cannot be used for four turns.
 */
public class Disable extends StatusBase {

    private final Attack disabledMove;
    private int effectTurns;

    public Disable(Attack disabledMove, int effectTurns) {
        super(StatusType.Disable);
        this.disabledMove = disabledMove;
        this.effectTurns = effectTurns;
        disabledMove.setDisabled(true, null);
    }

    public Attack getDisabledMove() {
        return this.disabledMove;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (attack != null && attack.getActualMove().isAttack(this.disabledMove.getActualMove())) {
            user.bc.sendToAll("pixelmon.status.disabled", user.getNickname(), attack.getMove().getTranslatedName());
            return false;
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.effectTurns <= 0) {
            this.disabledMove.setDisabled(false, pw);
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.disableend", pw.getNickname());
        }
    }
}
