package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player throws a Poké Ball, in the world or in battle (where there is no stack). Cancelling
 * stops the throw.
 */
public class ThrowPokeballEvent extends Event implements ICancellableEvent {
    public final Player player;
    public final ItemStack itemStack;
    public final PokeBall pokeBall;
    public final boolean usedInBattle;

    public ThrowPokeballEvent(Player player, ItemStack itemStack, PokeBall pokeBall, boolean usedInBattle) {
        this.player = player;
        this.itemStack = itemStack;
        this.pokeBall = pokeBall;
        this.usedInBattle = usedInBattle;
    }
}
