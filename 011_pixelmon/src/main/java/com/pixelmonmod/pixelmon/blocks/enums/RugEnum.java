/*
 * Seven rug variants, and their order sets each constant's ordinal.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

public enum RugEnum {
    RedPokeball,
    BluePokeball,
    GreenPokeball,
    Checker,
    Entrance,
    YellowPokeball,
    Entrance2
}
