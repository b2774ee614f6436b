package com.pixelmonmod.pixelmon.enums;

/**
 * How often a legendary shrine may be used (see the general config's shrine-encounter-mode).
 */
public enum EnumEncounterMode {
    Once,
    OncePerPlayer,
    OncePerMCDay,
    OncePerDay,
    Unlimited
}
