package com.pixelmonmod.pixelmon.api.config;

/**
 * How often PokéLoot chests spawn naturally.
 */
public enum PokeLootRate {
    MINIMAL,
    NORMAL,
    MORE,
    EXTREME
}
