package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player buys from or sells to a shop.
 */
public abstract class ShopEvent extends Event {
    private final ServerPlayer player;
    private final ItemStack item;
    protected double price;

    protected ShopEvent(ServerPlayer player, ItemStack item, double price) {
        this.player = player;
        this.item = item;
        this.price = price;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * The items bought or sold; the count is the amount.
     */
    public ItemStack getItem() {
        return this.item;
    }

    /**
     * The money for the whole stack.
     */
    public double getPrice() {
        return this.price;
    }

    public abstract static class Purchase extends ShopEvent {
        protected Purchase(ServerPlayer player, ItemStack item, double price) {
            super(player, item, price);
        }

        /**
         * Before the purchase. The price may be changed; cancelling stops it.
         */
        public static class Pre extends Purchase implements ICancellableEvent {
            public Pre(ServerPlayer player, ItemStack item, double price) {
                super(player, item, price);
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        public static class Post extends Purchase {
            public Post(ServerPlayer player, ItemStack item, double price) {
                super(player, item, price);
            }
        }
    }

    public abstract static class Sell extends ShopEvent {
        protected Sell(ServerPlayer player, ItemStack item, double price) {
            super(player, item, price);
        }

        /**
         * Before the sale. The price may be changed; cancelling stops it.
         */
        public static class Pre extends Sell implements ICancellableEvent {
            public Pre(ServerPlayer player, ItemStack item, double price) {
                super(player, item, price);
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        public static class Post extends Sell {
            public Post(ServerPlayer player, ItemStack item, double price) {
                super(player, item, price);
            }
        }
    }
}
