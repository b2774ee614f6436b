package com.pixelmonmod.pixelmon.enums;

/**
 * Whether a Pokemon is in its normal size, Dynamaxed, or Gigantamaxed.
 */
public enum DynamaxState {
    NONE,
    DYNAMAX,
    GIGANTAMAX
}
