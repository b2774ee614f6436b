package com.pixelmonmod.pixelmon.api.events;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Event which is fired when a Pokemon is added to a player's party.
 */
public class PokemonReceivedEvent extends Event implements ICancellableEvent {
    /**
     * Constants class for the Pokemon obtain causes
     */
    public static class Constants {
        /**
         * Compared by exact string, so listeners should test against this constant, not a typed
         * literal. It is not in GAME_CAUSES either.
         */
        public static final String UNKNOWN = "Unkown";

        public static final String CHRISTMAS = "Christmas";
        public static final String COMMAND = "Command";
        /**
         * GIFT_COMMAND and POKE_LOOT are not in GAME_CAUSES, so isInternal() is false for them.
         */
        public static final String GIFT_COMMAND = "GiftCommand";
        public static final String EVOLUTION = "Evolution";
        public static final String FOSSIL = "Fossil";
        public static final String POKE_BALL = "PokeBall";
        public static final String POKE_LOOT = "PokeLoot";
        public static final String STARTER = "Starter";
        public static final String TRADE = "Trade";

        /**
         * A new game-driven cause has to be added to this set as well, or isInternal() reports it
         * as external.
         */
        public static final Set<String> GAME_CAUSES = Sets
                .newHashSet(CHRISTMAS, COMMAND, EVOLUTION, FOSSIL, POKE_BALL, STARTER, TRADE);
    }

    private final ServerPlayer player;
    private final String cause;
    private final Pokemon pokemon;

    /**
     * @param player The player who's received the Pokemon.
     * @param cause  A cause for this received Pokemon.
     * @param pokemon The received Pokemon.
     */
    public PokemonReceivedEvent(ServerPlayer player, Pokemon pokemon, String cause) {
        this.player = player;
        this.cause = cause;
        this.pokemon = pokemon;
    }

    /**
     * @return The player who received the Pokemon.
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Gets the cause of the obtention.
     *
     * Game driven causes will always start with a capital letter to avoid
     * naming clashes.
     *
     * @return The cause which explains why the Pokemon has been received.
     */
    public String getCause() {
        return this.cause;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * True only for causes in GAME_CAUSES; a null cause gives false instead of an exception.
     */
    public boolean isInternal() {
        return Constants.GAME_CAUSES.contains(this.getCause());
    }
}
