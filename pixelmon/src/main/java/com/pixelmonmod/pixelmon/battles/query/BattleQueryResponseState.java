package com.pixelmonmod.pixelmon.battles.query;

/**
 * A player's answer to a battle challenge: none yet, accepted or declined.
 */
public enum BattleQueryResponseState {
    NONE,
    ACCEPT,
    DECLINE;

    public boolean isAcceptResponse() {
        return this == ACCEPT;
    }
}
