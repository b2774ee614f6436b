/*
 * Timespace Altar events carry the player and the altar block entity itself rather than a
 * position. Summon adds the Pokémon being summoned, with two stages. Pre is cancellable and can
 * replace the Pokémon through setPokemon; Post only reports it. The pokemon field sits in Summon,
 * protected and non-final, so that one getter serves both stages while only Pre writes it.
 */
package com.pixelmonmod.pixelmon.api.events.legendary;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events of the Timespace Altar.
 */
public abstract class TimespaceEvent extends Event {
    private final ServerPlayer player;
    /**
     * Stored as passed, so getAltar returns the same block entity object the event was built with.
     */
    private final TimespaceAltarTileEntity altar;

    protected TimespaceEvent(ServerPlayer player, TimespaceAltarTileEntity altar) {
        this.player = player;
        this.altar = altar;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public TimespaceAltarTileEntity getAltar() {
        return this.altar;
    }

    /**
     * The altar summons Dialga, Palkia or Giratina.
     */
    public abstract static class Summon extends TimespaceEvent {
        /**
         * Protected and non-final so that Pre.setPokemon can replace it while getPokemon stays in
         * Summon.
         */
        protected Pokemon pokemon;

        protected Summon(ServerPlayer player, TimespaceAltarTileEntity altar, Pokemon pokemon) {
            super(player, altar);
            this.pokemon = pokemon;
        }

        public Pokemon getPokemon() {
            return this.pokemon;
        }

        /**
         * Before the summoning. The Pokémon may be replaced; cancelling summons nothing.
         */
        public static class Pre extends Summon implements ICancellableEvent {
            public Pre(ServerPlayer player, TimespaceAltarTileEntity altar, Pokemon pokemon) {
                super(player, altar, pokemon);
            }

            /**
             * The new value is what getPokemon returns to any later listener or caller; null is
             * not rejected.
             */
            public void setPokemon(Pokemon pokemon) {
                this.pokemon = pokemon;
            }
        }

        /**
         * Has no setter and is not cancellable, so it carries the Pokémon exactly as it was
         * constructed.
         */
        public static class Post extends Summon {
            public Post(ServerPlayer player, TimespaceAltarTileEntity altar, Pokemon pokemon) {
                super(player, altar, pokemon);
            }
        }
    }
}
