/*
 * Carries the owner, the Pokémon and the kind of deletion as public final fields. Listeners read
 * these fields directly and cannot change them, so their only control is to cancel the deletion,
 * for example only for chosen delete types.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.DeleteType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player's Pokémon is about to be deleted. Cancelling keeps it.
 */
public class PixelmonDeletedEvent extends Event implements ICancellableEvent {
    public final ServerPlayer player;
    public final Pokemon pokemon;
    public final DeleteType deleteType;

    public PixelmonDeletedEvent(ServerPlayer player, Pokemon pokemon, DeleteType deleteType) {
        this.player = player;
        this.pokemon = pokemon;
        this.deleteType = deleteType;
    }
}
