package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import java.util.UUID;

/**
 * A change of a battling Pokémon's health shown on the battle screen: how much it changed and
 * whose health it is.
 */
public abstract class HPTask {
    protected final int healthDifference;
    protected final UUID pokemonUUID;

    protected HPTask(int healthDifference, UUID pokemonUUID) {
        this.healthDifference = healthDifference;
        this.pokemonUUID = pokemonUUID;
    }
}
