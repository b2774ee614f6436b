package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Shell Trap: the move sets its trap at the start of the turn (this status) and goes off only if a
 * physical move has hit the user by the time it acts; otherwise it fails.
 */
public class ShellTrap extends StatusBase {

    public boolean triggered;

    public ShellTrap() {
        super(StatusType.ShellTrap);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (attack == null || !attack.getMove().hasEffect(ShellTrap.class) || this.triggered) {
            return true;
        }
        user.removeStatus(this, false);
        attack.takePP();
        user.bc.sendToAll("pixelmon.effect.shelltrapfailed", user.getNickname());
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
