package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Both fields are final, so every subclass reports the player and trader it was built with.
 */
public class NPCTraderEvent extends Event {
    protected final Player player;
    protected final NPC trader;

    public NPCTraderEvent(Player player, NPC trader) {
        this.player = player;
        this.trader = trader;
    }

    public Player getPlayer() {
        return this.player;
    }

    public NPC getTrader() {
        return this.trader;
    }

    public static class AcceptTrade extends NPCTraderEvent {
        protected final Pokemon playerPokemon;
        protected Pokemon tradedPokemon;
        protected boolean removeNPC;

        public AcceptTrade(Player player, NPC trader, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
            super(player, trader);
            this.playerPokemon = playerPokemon;
            this.tradedPokemon = tradedPokemon;
            this.removeNPC = removeNPC;
        }

        /**
         * The Pokémon the player gives up.
         */
        public Pokemon getPlayerPokemon() {
            return this.playerPokemon;
        }

        public boolean isRemoveNPC() {
            return this.removeNPC;
        }

        /**
         * The Pokémon the player receives.
         */
        public Pokemon getTradedPokemon() {
            return this.tradedPokemon;
        }

        /**
         * Called before the trade occurs.
         */
        public static class Pre extends AcceptTrade implements ICancellableEvent {
            public Pre(Player player, NPC trader, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, playerPokemon, tradedPokemon, removeNPC);
            }

            public void setRemoveNPC(boolean removeNPC) {
                this.removeNPC = removeNPC;
            }

            public void setTradedPokemon(Pokemon pokemon) {
                this.tradedPokemon = pokemon;
            }
        }

        /**
         * Called after the trade has occurred.
         */
        public static class Post extends AcceptTrade {
            public Post(Player player, NPC trader, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, playerPokemon, tradedPokemon, removeNPC);
            }
        }
    }
}
