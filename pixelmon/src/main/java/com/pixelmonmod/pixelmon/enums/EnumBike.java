package com.pixelmonmod.pixelmon.enums;

/**
 * The two bikes.
 */
public enum EnumBike {
    Acro,
    Mach
}
