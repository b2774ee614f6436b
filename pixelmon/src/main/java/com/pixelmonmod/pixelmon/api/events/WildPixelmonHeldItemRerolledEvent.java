package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * A wild Pokémon's held item was rolled again because the player's lead Pokémon raises the
 * chance of held items (Compound Eyes, Super Luck).
 */
public class WildPixelmonHeldItemRerolledEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;

    public WildPixelmonHeldItemRerolledEvent(ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public ServerPlayer getServerPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }
}
