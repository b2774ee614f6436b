/*
 * Non-cancellable event pairing a server player with a Pokemon; both references are final and set
 * once in the constructor, so listeners can only read them.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class RetrieveDisplayedPokemonEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;

    public RetrieveDisplayedPokemonEvent(ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public ServerPlayer getPlayer() { return this.player; }
    public Pokemon getPokemon() { return this.pokemon; }
}
