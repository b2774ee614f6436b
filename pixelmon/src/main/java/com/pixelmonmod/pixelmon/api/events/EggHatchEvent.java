package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * An egg in a player's party hatches.
 */
public abstract class EggHatchEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;

    protected EggHatchEvent(ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * Before the egg hatches. Cancelling keeps it an egg.
     */
    public static class Pre extends EggHatchEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, Pokemon pokemon) {
            super(player, pokemon);
        }
    }

    /**
     * The egg has hatched into the Pokémon.
     */
    public static class Post extends EggHatchEvent {
        public Post(ServerPlayer player, Pokemon pokemon) {
            super(player, pokemon);
        }
    }
}
