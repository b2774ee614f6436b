package com.pixelmonmod.pixelmon.enums.heldItems;

/**
 * The incenses that raise the power of one type's moves.
 */
public enum IncenseType {
    ODD,
    ROCK,
    ROSE,
    SEA,
    WAVE
}
