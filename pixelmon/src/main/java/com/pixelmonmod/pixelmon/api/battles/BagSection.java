package com.pixelmonmod.pixelmon.api.battles;

/**
 * A pocket of the bag shown in battle.
 */
public enum BagSection {
    POKEBALLS
}
