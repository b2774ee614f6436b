package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

/**
 * The steps a Pokémon entity goes through while it evolves, synced to clients (by ordinal) so they
 * play the matching part of the evolution.
 */
public enum EvolutionStage {
    PreChoice,
    Choice,
    PreAnimation,
    PostAnimation,
    End
}
