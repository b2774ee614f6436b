/*
 * Reports the spawn of a special Pichu together with the player involved. It does not implement
 * ICancellableEvent, so listeners can read it but cannot stop the spawn.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * This event is fired when a Spiky-Eared Pichu spawns.
 */
public class SpawnSpikyEarPichuEvent extends Event {
    /**
     * Both fields are final and set only in the constructor.
     */
    protected final ServerPlayer player;
    protected final Pokemon pokemon;

    public SpawnSpikyEarPichuEvent(ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }
}
