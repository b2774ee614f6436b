package com.pixelmonmod.pixelmon.enums;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * The five berry flavours; a curry takes the flavour of its berries.
 */
public enum EnumBerryFlavor {
    SPICY,
    DRY,
    SWEET,
    BITTER,
    SOUR;

    /**
     * Reads a flavour by its name in any case and writes the upper-case constant name.
     */
    public static final Codec<EnumBerryFlavor> CODEC = Codec.STRING.xmap(str -> valueOf(str.toUpperCase(Locale.ROOT)), Enum::name);
}
