/*
 * Bell events share a player and the bell's block position. SummonLegendary adds the Pokémon to be
 * summoned and splits into two stages. Pre is cancellable and may swap the Pokémon through
 * setPokemon; Post only reads it. The pokemon field is protected so that Pre's setter can write it
 * while getPokemon stays in the shared parent, and whatever Pre holds after listeners run is what
 * getPokemon returns.
 */
package com.pixelmonmod.pixelmon.api.events.legendary;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events of the Tidal and Clear Bells, which summon Lugia and Ho-Oh.
 */
public abstract class Gen2BellEvent extends Event {
    private final ServerPlayer player;
    private final BlockPos pos;

    protected Gen2BellEvent(ServerPlayer player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    /**
     * A player rings a bell and summons its legendary Pokémon.
     */
    public abstract static class SummonLegendary extends Gen2BellEvent {
        /**
         * Non-final only so that Pre can replace it; in Post it stays the value passed to the
         * constructor.
         */
        protected Pokemon pokemon;

        protected SummonLegendary(ServerPlayer player, BlockPos pos, Pokemon pokemon) {
            super(player, pos);
            this.pokemon = pokemon;
        }

        public Pokemon getPokemon() {
            return this.pokemon;
        }

        /**
         * Before the summoning. The Pokémon may be replaced; cancelling summons nothing.
         */
        public static class Pre extends SummonLegendary implements ICancellableEvent {
            public Pre(ServerPlayer player, BlockPos pos, Pokemon pokemon) {
                super(player, pos, pokemon);
            }

            /**
             * Stores the replacement as given; null is not rejected here.
             */
            public void setPokemon(Pokemon pokemon) {
                this.pokemon = pokemon;
            }
        }

        /**
         * Has no setter and is not cancellable, so listeners can read the summoned Pokémon but not
         * change it.
         */
        public static class Post extends SummonLegendary {
            public Post(ServerPlayer player, BlockPos pos, Pokemon pokemon) {
                super(player, pos, pokemon);
            }
        }
    }
}
