package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * A player has caught a wild Ditto that was transformed into another Pokémon. Listeners decide
 * whether the caught Pokémon turns back into a Ditto.
 */
public class CaughtTransformedDittoEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private boolean transformToDitto;

    public CaughtTransformedDittoEvent(ServerPlayer player, Pokemon pokemon, boolean transformToDitto) {
        this.player = player;
        this.pokemon = pokemon;
        this.transformToDitto = transformToDitto;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public boolean getTransformToDitto() {
        return this.transformToDitto;
    }

    public void setTransformToDitto(boolean transformToDitto) {
        this.transformToDitto = transformToDitto;
    }
}
