/*
 * Ten constants naming held items, declared with no fields, constructor or methods.
 */
package com.pixelmonmod.pixelmon.enums.heldItems;

public enum EnumStatEnhancingItems {
    deepSeaScale, deepSeaTooth, eviolite, lightBall, luckyPunch, metalPowder, quickPowder, soulDew, stick, thickClub
}
