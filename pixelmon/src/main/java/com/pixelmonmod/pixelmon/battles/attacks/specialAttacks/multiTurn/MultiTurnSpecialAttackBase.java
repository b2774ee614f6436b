package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * A move used over more than one turn. The turn the user is on is kept on the user (its
 * {@link com.pixelmonmod.pixelmon.battles.status.MultiTurn} status), since the move's effect is
 * shared by everyone who knows the move.
 */
public abstract class MultiTurnSpecialAttackBase extends SpecialAttackBase {

    /**
     * The turns the user has already spent on the move: 0 on its first turn.
     */
    public int getTurnCount(PixelmonWrapper user) {
        return user.hasStatus(StatusType.MultiTurn) ? 1 : 0;
    }
}
