/*
 * Lists the curry ingredients, with a codec that maps their names to constants.
 */
package com.pixelmonmod.pixelmon.enums;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * The curry ingredients that give a curry its name.
 */
public enum EnumCurryKey {
    PLAIN,
    SAUSAGE,
    JUICY,
    RICH,
    BEANS,
    TOAST,
    MUSHROOM,
    POTATO,
    SMOKE_POKE,
    PASTA,
    SALAD,
    HERB,
    FRIED_FOOD,
    BOILED_EGG,
    TROPICAL,
    INSTANT_NOODLE,
    CREAM,
    BURGER,
    CHEESE,
    SEASONED,
    COCONUT,
    DECORATIVE,
    APPLE,
    LEEK,
    BONE,
    GIGANTAMIX;

    /**
     * The input is upper-cased first, so "sausage" reads as SAUSAGE, and valueOf throws for a name
     * that matches no constant.
     */
    public static final Codec<EnumCurryKey> CODEC = Codec.STRING.xmap(str -> valueOf(str.toUpperCase(Locale.ROOT)), Enum::name);
}
