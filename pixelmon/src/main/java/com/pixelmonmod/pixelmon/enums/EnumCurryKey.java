package com.pixelmonmod.pixelmon.enums;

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
    GIGANTAMIX
}
