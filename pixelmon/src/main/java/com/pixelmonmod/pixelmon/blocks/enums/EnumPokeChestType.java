package com.pixelmonmod.pixelmon.blocks.enums;

/**
 * The kinds of loot chest found in the world.
 */
public enum EnumPokeChestType {
    POKEBALL,
    ULTRABALL,
    MASTERBALL,
    BEASTBALL,
    SPECIAL
}
