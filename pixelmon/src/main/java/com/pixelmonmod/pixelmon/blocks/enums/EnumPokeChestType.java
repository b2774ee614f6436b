package com.pixelmonmod.pixelmon.blocks.enums;

/*
Type of Poke Chest
 */
public enum EnumPokeChestType{
    /**
     * Reordering these constants changes the ordinal of each one.
     */
    POKEBALL,
    ULTRABALL,
    MASTERBALL,
    BEASTBALL,
    SPECIAL
}
