package com.pixelmonmod.pixelmon.api.battles;

/**
 * How a wild battle was started from the world.
 */
public enum BattleStartTypes {
    PUGRASSSINGLE,
    PUGRASSDOUBLE,
    HEADBUTT,
    ROCKSMASH,
    SWEETSCENT,
    CAVEROCK,
    FORAGE,
    CURRY
}
