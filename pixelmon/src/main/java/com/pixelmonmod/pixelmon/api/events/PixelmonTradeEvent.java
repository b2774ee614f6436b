/*
 * Defines the trade events, with a base holding both players and the Pokémon each one gives, all
 * as final fields. Pre can be cancelled, while Post cannot. The numbers pair up: player1 gives
 * pokemon1 and player2 gives pokemon2. Each Pokémon must therefore be passed in the position
 * matching its giver.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Two players trade Pokémon with each other.
 */
public abstract class PixelmonTradeEvent extends Event {
    private final ServerPlayer player1;
    private final ServerPlayer player2;
    private final Pokemon pokemon1;
    private final Pokemon pokemon2;

    /**
     * The players come first and the Pokémon second. Swapping pokemon1 and pokemon2 still
     * compiles, because both have the same type, but it reverses who gave what.
     */
    protected PixelmonTradeEvent(ServerPlayer player1, ServerPlayer player2, Pokemon pokemon1, Pokemon pokemon2) {
        this.player1 = player1;
        this.player2 = player2;
        this.pokemon1 = pokemon1;
        this.pokemon2 = pokemon2;
    }

    public ServerPlayer getPlayer1() {
        return this.player1;
    }

    public ServerPlayer getPlayer2() {
        return this.player2;
    }

    /**
     * The Pokémon player 1 gives.
     */
    public Pokemon getPokemon1() {
        return this.pokemon1;
    }

    /**
     * The Pokémon player 2 gives.
     */
    public Pokemon getPokemon2() {
        return this.pokemon2;
    }

    /**
     * Before the trade. Cancelling stops it.
     */
    public static class Pre extends PixelmonTradeEvent implements ICancellableEvent {
        public Pre(ServerPlayer player1, ServerPlayer player2, Pokemon pokemon1, Pokemon pokemon2) {
            super(player1, player2, pokemon1, pokemon2);
        }
    }

    public static class Post extends PixelmonTradeEvent {
        public Post(ServerPlayer player1, ServerPlayer player2, Pokemon pokemon1, Pokemon pokemon2) {
            super(player1, player2, pokemon1, pokemon2);
        }
    }
}
