package com.pixelmonmod.pixelmon.api.battles;

/**
 * The result of a battle for one participant.
 */
public enum BattleResults {
    VICTORY,
    DEFEAT,
    DRAW,
    FLEE
}
