package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.UproarStatus;

/**
 * Uproar: the user is locked into the move for three turns, during which no Pokémon on the field
 * can sleep; the sleeping ones wake up.
 */
public class Uproar extends SpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (user.hasStatus(StatusType.MultiTurn) || user.attack == null || user.attack.moveResults == null || !user.attack.moveResults.getAttackResult().isSuccess()) {
            return;
        }
        user.addStatus(new MultiTurn(3), user);
        user.addStatus(new UproarStatus(), user);
        user.bc.sendToAll("pixelmon.effect.uproar", user.getNickname());
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            if (pw.removeStatus(StatusType.Sleep, false)) {
                user.bc.sendToAll("pixelmon.status.wokeup", pw.getNickname());
            }
        }
    }

    /**
     * The uproar ends when the user cannot go on with it.
     */
    public static void disrupt(PixelmonWrapper user) {
        user.removeStatus(StatusType.MultiTurn, false);
        user.removeStatus(StatusType.Uproar, false);
    }
}
