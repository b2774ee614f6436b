/*
 * Trigger kinds that handleEvolution matches against each condition's getType.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

public enum EvolutionType
{
    Level,
    Trade,
    EvolutionStone,
    Friendship,
    Move,
    Proximity,
    LevelHeldItem;
}
