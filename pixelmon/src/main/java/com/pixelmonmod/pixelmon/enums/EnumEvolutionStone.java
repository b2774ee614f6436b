/*
 * Lists the ten evolution stones; each stone ore block registration passes one of them.
 */
package com.pixelmonmod.pixelmon.enums;

/**
 * The evolution stones.
 */
public enum EnumEvolutionStone {
    Firestone,
    Waterstone,
    Moonstone,
    Thunderstone,
    Leafstone,
    Sunstone,
    Dawnstone,
    Duskstone,
    Shinystone,
    Icestone
}
