package com.pixelmonmod.pixelmon.blocks.enums;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * How a gym sign is placed: on the floor, on a wall or hanging from the ceiling.
 */
public enum GymSignType {

    FLOOR, WALL, HANGING;

    /**
     * Reads the lower-case name, as getSerializedName writes it.
     */
    public static final Codec<GymSignType> CODEC = Codec.STRING.xmap(str -> valueOf(str.toUpperCase(Locale.ROOT)), GymSignType::getSerializedName);

    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
