/*
 * Names the three gym sign placements and maps each one to and from a lower-case string.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum GymSignType implements StringRepresentable {

    FLOOR, WALL, HANGING;

    /**
     * Decoding upper-cases the string before valueOf, so "wall" gives WALL. A name that matches no
     * constant makes valueOf throw IllegalArgumentException.
     */
    public static final Codec<GymSignType> CODEC = Codec.STRING.xmap(str -> valueOf(str.toUpperCase(Locale.ROOT)), GymSignType::getSerializedName);

    @Override
    public String getSerializedName() {
        return this.toString().toLowerCase(Locale.ROOT);
    }
}
