package com.pixelmonmod.pixelmon.enums;

/**
 * The rocks next to which some Pokemon evolve.
 */
public enum EvolutionRockType {
    MOSSY_ROCK,
    ICE_ROCK
}
