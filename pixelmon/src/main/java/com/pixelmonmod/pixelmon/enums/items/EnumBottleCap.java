package com.pixelmonmod.pixelmon.enums.items;

/**
 * Silver caps raise one IV to its maximum, gold caps all of them.
 */
public enum EnumBottleCap {
    SILVER,
    GOLD
}
