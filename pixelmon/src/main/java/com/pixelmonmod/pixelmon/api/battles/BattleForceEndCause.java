/*
 * Lists the causes for which a battle can be forcibly ended; only one is defined.
 */
package com.pixelmonmod.pixelmon.api.battles;

public enum BattleForceEndCause {
    FLUFFY_TAIL
}
