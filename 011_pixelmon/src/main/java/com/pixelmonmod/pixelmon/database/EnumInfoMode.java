package com.pixelmonmod.pixelmon.database;

/**
 * Five modes, one of which is stored in EvolutionInfo.mode.
 */
public enum EnumInfoMode {
    biome, stone, friendship, trade, evolutionRock

}
