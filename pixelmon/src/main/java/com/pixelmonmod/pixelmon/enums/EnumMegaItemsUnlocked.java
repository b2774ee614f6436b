package com.pixelmonmod.pixelmon.enums;

/**
 * Which battle transformations a player has unlocked: none, Mega Evolution and Dynamax (both), or
 * also Terastallization (all). Sent by ordinal.
 */
public enum EnumMegaItemsUnlocked {
    None,
    Both,
    All;

    public boolean canMega() {
        return this != None;
    }

    public boolean canDynamax() {
        return this != None;
    }

    public boolean canTerastallize() {
        return this == All;
    }
}
