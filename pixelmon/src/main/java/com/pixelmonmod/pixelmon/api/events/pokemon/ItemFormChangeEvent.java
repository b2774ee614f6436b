/*
 * Carries the player, item stack and PixelmonEntity involved in an item-driven form change, plus
 * an optional second Pokemon. Two nested subclasses share these fields. Pre can be cancelled by
 * listeners and Post cannot. Each subclass offers the same two constructor shapes as the base.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ItemFormChangeEvent extends Event {
    protected final ServerPlayer player;
    protected final ItemStack item;
    protected final PixelmonEntity pokemon;
    /**
     * Derived once from whether a fusion Pokemon was given, so it always matches the initial
     * nullness of fusion.
     */
    protected final boolean isFusion;
    @Nullable protected Pokemon fusion;

    protected ItemFormChangeEvent(ServerPlayer player, ItemStack item, PixelmonEntity pokemon, @Nullable Pokemon fusion) {
        this.player = player;
        this.item = item;
        this.pokemon = pokemon;
        // Example: Pre(player, stack, entity) passes null, so isFusion is false and getFusion
        // returns null.
        if(fusion == null) {
            isFusion = false;
            this.fusion = null;
        } else {
            isFusion = true;
            this.fusion = fusion;
        }
    }

    public ServerPlayer getPlayer() { return this.player; }
    public ItemStack getItem() { return this.item; }
    public PixelmonEntity getPokemon() { return this.pokemon; }
    public boolean isFusion() { return this.isFusion; }
    @Nullable public Pokemon getFusion() { return this.fusion; }

    /**
     * Shorthand for a non-fusion event that forwards null as the fusion argument.
     */
    protected ItemFormChangeEvent(ServerPlayer player, ItemStack item, PixelmonEntity pokemon) {
        this(player, item, pokemon, null);
    }

    /**
     * Implementing ICancellableEvent lets any listener cancel this event.
     */
    public static class Pre extends ItemFormChangeEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, ItemStack item, PixelmonEntity pokemon, @org.jetbrains.annotations.Nullable Pokemon fusion) { super(player, item, pokemon, fusion); }
        public Pre(ServerPlayer player, ItemStack item, PixelmonEntity pokemon) { super(player, item, pokemon); }
    }

    /**
     * Does not implement ICancellableEvent, so listeners can only observe it.
     */
    public static class Post extends ItemFormChangeEvent {
        public Post(ServerPlayer player, ItemStack item, PixelmonEntity pokemon, @org.jetbrains.annotations.Nullable Pokemon fusion) { super(player, item, pokemon, fusion); }
        public Post(ServerPlayer player, ItemStack item, PixelmonEntity pokemon) { super(player, item, pokemon); }
    }
}
