package com.pixelmonmod.pixelmon.api.enums;

/**
 * The legendary bird shrines.
 */
public enum ShrineType {
    ARTICUNO,
    ZAPDOS,
    MOLTRES
}
