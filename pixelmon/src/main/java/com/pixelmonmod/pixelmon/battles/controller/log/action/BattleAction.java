package com.pixelmonmod.pixelmon.battles.controller.log.action;

/**
 * Base of every logged battle event; each records the turn it happened on, which is fixed when it
 * is constructed.
 */
public abstract class BattleAction {

    protected final int turn;

    public BattleAction(int turn) {
        this.turn = turn;
    }

    public int turn() {
        return this.turn;
    }

    /**
     * Append a representative log message about this action to the given string builder
     * @param builder StringBuilder in which to append
     * @return true if the log message was appended, false if it was ignored (e.g. message is hidden from logs)
     */
    public abstract boolean appendLog(StringBuilder builder);

}
