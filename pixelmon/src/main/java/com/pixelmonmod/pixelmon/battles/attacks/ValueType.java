package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * How a move effect's number is read: as it stands, or as a percent (Damage: of the target's health).
 */
public enum ValueType {
    WholeNumber, Percent
}
