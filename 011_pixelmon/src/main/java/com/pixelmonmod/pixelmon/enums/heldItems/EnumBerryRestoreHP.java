/*
 * Eight constants naming berries and berry juice, with no fields or methods.
 */
package com.pixelmonmod.pixelmon.enums.heldItems;

public enum EnumBerryRestoreHP {
    figBerry, wikiBerry, magoBerry,
    aguavBerry, iapapaBerry, oranBerry,
    sitrusBerry, berryJuice;
}
