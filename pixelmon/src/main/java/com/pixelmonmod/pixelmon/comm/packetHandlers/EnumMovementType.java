package com.pixelmonmod.pixelmon.comm.packetHandlers;

/**
 * What a movement packet's keys steer: the Pokémon the player rides, or a custom screen's input.
 */
public enum EnumMovementType {
    Riding,
    Custom;

    public static EnumMovementType getFromOrdinal(int ordinal) {
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : Riding;
    }
}
