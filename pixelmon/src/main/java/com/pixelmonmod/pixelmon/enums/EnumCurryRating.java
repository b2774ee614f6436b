package com.pixelmonmod.pixelmon.enums;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * How well a curry turned out, from the worst (Koffing class) to the best (Charizard class).
 */
public enum EnumCurryRating {
    KOFFING,
    WOBBUFFET,
    MILCERY,
    COPPERAJAH,
    CHARIZARD;

    /**
     * Reads a rating by its name in any case and writes the upper-case constant name.
     */
    public static final Codec<EnumCurryRating> CODEC = Codec.STRING.xmap(str -> valueOf(str.toUpperCase(Locale.ROOT)), Enum::name);
}
