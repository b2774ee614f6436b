package com.pixelmonmod.pixelmon.entities;

/**
 * The kind of place a wild Pokémon was spawned in; synced to clients by its ordinal.
 */
public enum SpawnLocationType {
    LAND,
    WATER,
    UNDERWATER,
    AIR,
    UNDERGROUND
}
