package com.pixelmonmod.pixelmon.enums;

/**
 * The movement keys a rider presses, sent to the server by ordinal.
 */
public enum EnumMovement {
    Forward,
    Back,
    Left,
    Right,
    Jump,
    Crouch;

    /**
     * The movement of the given ordinal, or null for one out of range.
     */
    public static EnumMovement getMovement(int ordinal) {
        EnumMovement[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}
