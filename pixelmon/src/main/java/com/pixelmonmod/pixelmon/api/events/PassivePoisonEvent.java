/*
 * Defines the passive poison events, with the base holding the owner, the Pokémon and the damage
 * amount. Pre can be cancelled, and its listeners may change the damage through setDamage before
 * it is dealt. Post carries the damage amount it is given.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A poisoned party Pokémon takes poison damage outside battle as its owner walks.
 */
public abstract class PassivePoisonEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    /**
     * Protected and mutable so that Pre.setDamage can rewrite it. The constructor stores the value
     * without clamping it.
     */
    protected int damage;

    protected PassivePoisonEvent(ServerPlayer player, Pokemon pokemon, int damage) {
        this.player = player;
        this.pokemon = pokemon;
        this.damage = damage;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public int getDamage() {
        return this.damage;
    }

    /**
     * Before the damage. The amount may be changed; cancelling skips it.
     */
    public static class Pre extends PassivePoisonEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, Pokemon pokemon, int damage) {
            super(player, pokemon, damage);
        }

        public void setDamage(int damage) {
            // Negative values become 0, so a listener passing -5 stores 0 and a listener passing 7
            // stores 7.
            this.damage = Math.max(0, damage);
        }
    }

    public static class Post extends PassivePoisonEvent {
        public Post(ServerPlayer player, Pokemon pokemon, int damage) {
            super(player, pokemon, damage);
        }
    }
}
