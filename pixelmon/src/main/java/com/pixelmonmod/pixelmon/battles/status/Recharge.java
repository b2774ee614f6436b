package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * After a move that needs recharging (Hyper Beam, Giga Impact) the Pokémon cannot act on its next turn.
 */
public class Recharge extends StatusBase {

    private int turns = 2;

    public Recharge() {
        super(StatusType.Recharge);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        user.bc.sendToAll("pixelmon.status.recharging", user.getNickname());
        return false;
    }

    /**
     * Ends at the end of the turn after the one the move was used in.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            pw.removeStatus(this, false);
        }
    }
}
