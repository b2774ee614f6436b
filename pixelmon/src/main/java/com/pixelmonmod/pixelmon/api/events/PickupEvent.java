package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A party Pokémon with the Pickup ability finds an item after a battle. The item may be
 * replaced; cancelling finds nothing.
 */
public class PickupEvent extends Event implements ICancellableEvent {
    public final PlayerPartyStorage player;
    public final Pokemon pokemon;
    public ItemStack stack;

    public PickupEvent(PlayerPartyStorage player, Pokemon pokemon, ItemStack stack) {
        this.player = player;
        this.pokemon = pokemon;
        this.stack = stack;
    }
}
