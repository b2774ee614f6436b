package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

/**
 * Where the items a player is given after a battle come from.
 */
public enum ItemDropMode {
    /**
     * A wild Pokémon was defeated.
     */
    NormalPokemon,
    /**
     * A trainer was defeated.
     */
    NormalTrainer,
    /**
     * A boss Pokémon was defeated.
     */
    Boss
}
