package com.pixelmonmod.pixelmon.api.config;

/**
 * How a PokéLoot chest behaves once looted (the spawning config's poke-loot spawn-mode); TIMED
 * chests can be looted again after the configured loot time.
 */
public enum EnumPokelootModes {
    FCFS,
    PL,
    PU,
    TIMED
}
