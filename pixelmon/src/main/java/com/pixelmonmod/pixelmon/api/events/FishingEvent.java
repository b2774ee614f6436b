/*
 * Defines the fishing events posted on the NeoForge event bus, with the fishing player held in the
 * abstract base. A listener can cancel Cast, while Reel only reports the catch. Reel can carry a
 * Pokémon, an item stack or neither, and callers test which with isPokemon and isItem.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player fishes with a Pixelmon rod.
 */
public abstract class FishingEvent extends Event {
    public final ServerPlayer player;

    protected FishingEvent(ServerPlayer player) {
        this.player = player;
    }

    /**
     * The rod is cast. Cancelling stops the cast.
     */
    public static class Cast extends FishingEvent implements ICancellableEvent {
        public Cast(ServerPlayer player) {
            super(player);
        }
    }

    /**
     * Something is reeled in: either a Pokémon or an item.
     */
    public static class Reel extends FishingEvent {
        private final Pokemon pokemon;
        private final ItemStack itemStack;

        public Reel(ServerPlayer player, Pokemon pokemon, ItemStack itemStack) {
            super(player);
            this.pokemon = pokemon;
            this.itemStack = itemStack;
        }

        /**
         * Only a null check, so any non-null Pokémon counts as a Pokémon catch.
         */
        public boolean isPokemon() {
            return this.pokemon != null;
        }

        /**
         * A null stack and an empty stack both count as no item. The constructor does not stop a
         * Pokémon and an item being given together, or neither being given.
         */
        public boolean isItem() {
            return this.itemStack != null && !this.itemStack.isEmpty();
        }

        public Pokemon getPokemon() {
            return this.pokemon;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }
    }
}
