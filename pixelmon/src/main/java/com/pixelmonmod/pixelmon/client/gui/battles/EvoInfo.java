package com.pixelmonmod.pixelmon.client.gui.battles;

import java.util.UUID;

/**
 * A Pokémon of the player that may evolve, waiting for the evolution screen to ask: its id and the
 * name of what it evolves into.
 */
public class EvoInfo {
    public final UUID pokemonUUID;
    public final String name;

    public EvoInfo(UUID pokemonUUID, String name) {
        this.pokemonUUID = pokemonUUID;
        this.name = name;
    }
}
