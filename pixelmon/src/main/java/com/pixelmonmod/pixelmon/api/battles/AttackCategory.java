package com.pixelmonmod.pixelmon.api.battles;

/**
 * Whether a move deals damage from the Attack and Defence stats, from the Special Attack and
 * Special Defence stats, or deals no direct damage.
 */
public enum AttackCategory {
    PHYSICAL,
    SPECIAL,
    STATUS
}
