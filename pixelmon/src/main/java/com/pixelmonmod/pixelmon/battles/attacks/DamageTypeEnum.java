package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * Where a piece of damage comes from.
 */
public enum DamageTypeEnum {
    /** A move's normal damage. */
    ATTACK,
    /** A move dealing a fixed amount (Seismic Toss, Super Fang, ...). */
    ATTACKFIXED,
    /** Struggle. */
    STRUGGLE,
    /** A status such as poison or burn. */
    STATUS,
    /** An ability such as Rough Skin. */
    ABILITY,
    /** Damage the Pokémon deals to itself (recoil, confusion, Substitute). */
    SELF
}
