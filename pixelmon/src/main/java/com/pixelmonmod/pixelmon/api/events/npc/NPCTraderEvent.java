/*
 * Defines events for trades with an NPC trader, which the trader's code can post on the event bus.
 * The base event carries the player and the trader NPC. ShowTrade carries the TradePair being
 * shown. Its Pre form is cancellable through ICancellableEvent and lets listeners swap the pair.
 * AcceptTrade carries the trade pair, the player's Pokémon, the Pokémon given in return, and
 * whether to remove the NPC. Its Pre form lets listeners change the last two. Neither Post form
 * has setters, so any change has to be made in Pre.
 */
package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.trading.TradePair;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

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

    public static class ShowTrade extends NPCTraderEvent {
        /**
         * This field is not final so that ShowTrade.Pre.setTrade can replace the shown trade.
         * getTrade then returns the replacement.
         */
        protected TradePair trade;

        public ShowTrade(Player player, NPC trader, TradePair trade) {
            super(player, trader);
            this.trade = trade;
        }

        public TradePair getTrade() {
            return this.trade;
        }

        /**
         * Called before the trade is shown.
         */
        public static class Pre extends ShowTrade implements ICancellableEvent {

            public Pre(Player player, NPC trader, TradePair trade) {
                super(player, trader, trade);
            }

            /**
             * There is no null check, so a listener can set a null trade, and getTrade will then
             * return it.
             */
            public void setTrade(TradePair trade) {
                this.trade = trade;
            }
        }

        /**
         * Called after the trade is shown.
         */
        public static class Post extends ShowTrade {

            public Post(Player player, NPC trader, TradePair trade) {
                super(player, trader, trade);
            }
        }
    }

    public static class AcceptTrade extends NPCTraderEvent {
        /**
         * The trade pair and the player's Pokémon are final, so no listener can change them.
         */
        protected final TradePair tradePair;
        protected final Pokemon playerPokemon;
        /**
         * The Pokémon given in return and the removal flag are mutable, so that AcceptTrade.Pre
         * can override them.
         */
        protected Pokemon tradedPokemon;
        protected boolean removeNPC;

        public AcceptTrade(Player player, NPC trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
            super(player, trader);
            this.tradePair = tradePair;
            this.playerPokemon = playerPokemon;
            this.tradedPokemon = tradedPokemon;
            // The removal flag is only stored here. Reading and acting on it is left to whoever
            // posts the event.
            this.removeNPC = removeNPC;
        }

        public TradePair getTradePair() {
            return this.tradePair;
        }

        public Pokemon getPlayerPokemon() {
            return this.playerPokemon;
        }

        public boolean isRemoveNPC() {
            return this.removeNPC;
        }

        public Pokemon getTradedPokemon() {
            return this.tradedPokemon;
        }

        /**
         * Called before the trade occurs.
         */
        public static class Pre extends AcceptTrade implements ICancellableEvent {

            public Pre(Player player, NPC trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, tradePair, playerPokemon, tradedPokemon, removeNPC);
            }

            /**
             * For example, if the event is built with removeNPC true and a listener calls
             * setRemoveNPC(false), then isRemoveNPC returns false.
             */
            public void setRemoveNPC(boolean removeNPC) {
                this.removeNPC = removeNPC;
            }

            /**
             * This replaces only the returned reference. The caller has to read getTradedPokemon
             * after posting the event to use the replacement.
             */
            public void setTradedPokemon(Pokemon pokemon) {
                this.tradedPokemon = pokemon;
            }
        }

        /**
         * Called after the trade has occurred.
         */
        public static class Post extends AcceptTrade {

            /**
             * Post takes the same six values as Pre.
             */
            public Post(Player player, NPC trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, tradePair, playerPokemon, tradedPokemon, removeNPC);
            }
        }
    }
}
