package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

/**
 * Turn end event, contains an int value which says what the current turn # is.
 */
public class TurnEndEvent extends BattleEvent {

    protected final int turnNumber;

    /**
     * The turn number is set once here and cannot be changed by listeners.
     */
    public TurnEndEvent(BattleController battleController, int turnNumber) {
        super(battleController);
        this.turnNumber = turnNumber;
    }

    public int getTurnNumber() {
        return turnNumber;
    }

}
