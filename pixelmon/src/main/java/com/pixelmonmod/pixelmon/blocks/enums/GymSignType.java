package com.pixelmonmod.pixelmon.blocks.enums;

import java.util.Locale;

/**
 * How a gym sign is placed: on the floor, on a wall or hanging from the ceiling.
 */
public enum GymSignType {

    FLOOR, WALL, HANGING;

    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
