package com.pixelmonmod.pixelmon.enums.items;

/**
 * The fishing rods, from weakest to strongest.
 */
public enum EnumRodType {
    OldRod,
    GoodRod,
    SuperRod,
    OasRod
}
