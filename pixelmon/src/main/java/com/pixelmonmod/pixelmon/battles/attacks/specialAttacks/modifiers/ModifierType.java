package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

/**
 * What a {@link ModifierBase} on an effect changes.
 */
public enum ModifierType {
    /** The percent chance of the effect happening. */
    Chance
}
