package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

/**
 * Whose drops a drops screen shows: a wild Pokémon's, a boss Pokémon's or a trainer's.
 */
public enum ItemDropMode {
    NormalPokemon,
    Boss,
    NormalTrainer
}
