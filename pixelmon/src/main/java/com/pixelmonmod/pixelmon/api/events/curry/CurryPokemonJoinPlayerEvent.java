package com.pixelmonmod.pixelmon.api.events.curry;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * Not cancellable, and both fields are final, so listeners can read the player and Pokemon but not
 * swap them.
 */
public class CurryPokemonJoinPlayerEvent extends Event {
    protected final ServerPlayer player;
    protected final Pokemon pokemon;

    public CurryPokemonJoinPlayerEvent(ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * The pokemon that joined the player as a result of the curry
     *
     * @return Pokemon
     */
    public Pokemon getPokemon() {
        return pokemon;
    }
}
