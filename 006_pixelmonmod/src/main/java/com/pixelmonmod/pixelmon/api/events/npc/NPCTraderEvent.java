package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.trading.TradePair;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Both fields are final, so every subclass reports the player and trader it was built with.
 */
public class NPCTraderEvent extends Event {
    protected final PlayerEntity player;
    protected final NPCEntity trader;

    public NPCTraderEvent(PlayerEntity player, NPCEntity trader) {
        this.player = player;
        this.trader = trader;
    }

    public PlayerEntity getPlayer() {
        return this.player;
    }

    public NPCEntity getTrader() {
        return this.trader;
    }

    public static class ShowTrade extends NPCTraderEvent {
        /**
         * This field is not final so that Pre can swap the trade. Post and the base type expose no
         * setter.
         */
        protected TradePair trade;

        public ShowTrade(PlayerEntity player, NPCEntity trader, TradePair trade) {
            super(player, trader);
            this.trade = trade;
        }

        public TradePair getTrade() {
            return this.trade;
        }

        /**
         * Called before the trade is shown.
         */
        @Cancelable
        public static class Pre extends ShowTrade {

            public Pre(PlayerEntity player, NPCEntity trader, TradePair trade) {
                super(player, trader, trade);
            }

            /**
             * The replacement is visible to later listeners of this Pre event. A Post event
             * carries whatever trade is passed to its constructor.
             */
            public void setTrade(TradePair trade) {
                this.trade = trade;
            }
        }

        /**
         * Called after the trade is shown.
         */
        public static class Post extends ShowTrade {

            public Post(PlayerEntity player, NPCEntity trader, TradePair trade) {
                super(player, trader, trade);
            }
        }
    }

    public static class AcceptTrade extends NPCTraderEvent {
        protected final TradePair tradePair;
        protected final Pokemon playerPokemon;
        /**
         * These two fields stay mutable for Pre's setters. The Pokemon the player gives up
         * (playerPokemon) is final and cannot be swapped.
         */
        protected Pokemon tradedPokemon;
        protected boolean removeNPC;

        public AcceptTrade(PlayerEntity player, NPCEntity trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
            super(player, trader);
            this.tradePair = tradePair;
            this.playerPokemon = playerPokemon;
            this.tradedPokemon = tradedPokemon;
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
        @Cancelable
        public static class Pre extends AcceptTrade {

            public Pre(PlayerEntity player, NPCEntity trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, tradePair, playerPokemon, tradedPokemon, removeNPC);
            }

            /**
             * Only Pre can change this flag. A Post listener reads the value passed to its
             * constructor.
             */
            public void setRemoveNPC(boolean removeNPC) {
                this.removeNPC = removeNPC;
            }

            /**
             * This replaces the Pokemon the player receives. The TradePair returned by
             * getTradePair is left as it was.
             */
            public void setTradedPokemon(Pokemon pokemon) {
                this.tradedPokemon = pokemon;
            }
        }

        /**
         * Called after the trade has occurred.
         */
        public static class Post extends AcceptTrade {

            public Post(PlayerEntity player, NPCEntity trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, tradePair, playerPokemon, tradedPokemon, removeNPC);
            }
        }
    }
}
