/*
 * Hands listeners the entity being sheared, the player, the hand used and the held stack, all
 * fixed at construction and read through getters. Implementing ICancellableEvent lets a listener
 * cancel it.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player shears a Pokémon that has a shorn form. Cancelling leaves it unshorn.
 */
public class ShearInteractionEvent extends Event implements ICancellableEvent {
    private final AbstractBaseEntity pixelmon;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;

    public ShearInteractionEvent(AbstractBaseEntity pixelmon, Player player, InteractionHand hand, ItemStack stack) {
        this.pixelmon = pixelmon;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
    }

    public AbstractBaseEntity getPixelmon() {
        return this.pixelmon;
    }

    public Player getPlayer() {
        return this.player;
    }

    /**
     * The hand, main or off, that holds the stack, so a listener can tell which slot the stack
     * came from.
     */
    public InteractionHand getHand() {
        return this.hand;
    }

    public ItemStack getStack() {
        return this.stack;
    }
}
