package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A Pokémon's held item changes.
 */
public abstract class HeldItemChangedEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final ItemStack oldHeldItem;
    protected ItemStack heldItem;

    protected HeldItemChangedEvent(ServerPlayer player, Pokemon pokemon, ItemStack oldHeldItem, ItemStack heldItem) {
        this.player = player;
        this.pokemon = pokemon;
        this.oldHeldItem = oldHeldItem;
        this.heldItem = heldItem;
    }

    /**
     * The Pokémon's owner, or null when it has none online.
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public ItemStack getOldHeldItem() {
        return this.oldHeldItem;
    }

    /**
     * The item now held; empty when nothing is held.
     */
    public ItemStack getHeldItem() {
        return this.heldItem;
    }

    /**
     * Before the item changes. The new item may be replaced; cancelling keeps the old one.
     */
    public static class Pre extends HeldItemChangedEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, Pokemon pokemon, ItemStack oldHeldItem, ItemStack heldItem) {
            super(player, pokemon, oldHeldItem, heldItem);
        }

        public void setHeldItem(ItemStack heldItem) {
            this.heldItem = heldItem;
        }
    }

    public static class Post extends HeldItemChangedEvent {
        public Post(ServerPlayer player, Pokemon pokemon, ItemStack oldHeldItem, ItemStack heldItem) {
            super(player, pokemon, oldHeldItem, heldItem);
        }
    }
}
