package com.pixelmonmod.pixelmon.api.enums;

/**
 * Where experience a Pokemon gains comes from.
 */
public enum ExperienceGainType {
    BATTLE,
    RARE_CANDY,
    RARE_SODA,
    ULTRA_RARE_SODA,
    EXTRA_SMALL_EXP_CANDY,
    SMALL_EXP_CANDY,
    MEDIUM_EXP_CANDY,
    LARGE_EXP_CANDY,
    EXTRA_LARGE_EXP_CANDY,
    UNKNOWN
}
