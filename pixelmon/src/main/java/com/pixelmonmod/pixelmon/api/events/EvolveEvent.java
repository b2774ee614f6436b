package com.pixelmonmod.pixelmon.api.events;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * This event is fired when a Pokemon evolves.
 *
 */
public abstract class EvolveEvent extends Event {

    /**
     * Constants class for the cause in the Evolve events
     */
    public static final class Constants {
        /**
         * UNKNOWN is not in GAME_CAUSES, so an event with this cause reports isInternal() as
         * false.
         */
        public static final String UNKNOWN = "Unknown";

        public static final String COMMAND = "Command";
        public static final String BATTLE = "Battle";
        /**
         * Causes are compared as exact, case-sensitive strings, so only this upper-case value
         * matches, not "Ticking".
         */
        public static final String TICKING = "TICKING";
        public static final String INTERACTION = "Interaction";
        public static final String LEVELLING = "Levelling";
        public static final String MOVE_SKILL = "MoveSkill";
        /**
         * TM is not in GAME_CAUSES, so an event with this cause counts as not internal.
         */
        public static final String TM = "TM";
        public static final String TRADE = "Trade";
        public static final String TRADE_MACHINE = "TradeMachine";

        /**
         * Any new game-driven cause must also be added here, or isInternal() returns false for it.
         */
        public static final Set<String> GAME_CAUSES = Sets
                .newHashSet(BATTLE, TICKING, INTERACTION, LEVELLING,
                        MOVE_SKILL, TRADE, COMMAND, TRADE_MACHINE);
    }

    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final Evolution evolution;
    private final String cause;

    /**
     * The cause is stored as given; nothing checks it against the constants above.
     */
    protected EvolveEvent(ServerPlayer player, Pokemon pokemon, Evolution evolution, String cause) {
        this.player = player;
        this.pokemon = pokemon;
        this.evolution = evolution;
        this.cause = cause;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public Evolution getEvolution() {
        return this.evolution;
    }

    /**
     * This is a convenience method to check whether the cause of this event was
     * internal or not (game driven).
     *
     * @return If the cause set was internal
     */
    public boolean isInternal() {
        // Uses exact string equality; a null cause returns false rather than throwing, because
        // HashSet allows null lookups.
        return Constants.GAME_CAUSES.contains(getCause());
    }

    /**
     * Gets the cause of this evolution.
     *
     * Game driven causes will always start with a capital letter to avoid
     * naming clashes.
     *
     * @return A cause for this evolution
     */
    public String getCause() {
        return this.cause;
    }

    /**
     * This event is fired before a Pokemon evolves
     */
    public static class Pre extends EvolveEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, Pokemon pokemon, Evolution evolution, String cause) {
            super(player, pokemon, evolution, cause);
        }
    }

    /**
     * This event is fired after a Pokemon evolves.
     */
    public static class Post extends EvolveEvent {
        public Post(ServerPlayer player, Pokemon pokemon, Evolution evolution, String cause) {
            super(player, pokemon, evolution, cause);
        }
    }

}
