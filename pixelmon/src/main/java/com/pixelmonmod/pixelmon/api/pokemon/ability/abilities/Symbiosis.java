package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Symbiosis: when an ally uses up or loses its item, the holder passes its own item to it.
 */
public class Symbiosis extends AbstractAbility {

    @Override
    public void onItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper consumer, HeldItem heldItem) {
        if (pokemon.isAlly(consumer) && consumer.isAlive() && !consumer.hasHeldItem() && pokemon.hasHeldItem()) {
            HeldItem item = pokemon.getHeldItemAsItemHeld();
            pokemon.removeHeldItem();
            consumer.setHeldItem(item);
            pokemon.bc.sendToAll("pixelmon.abilities.symbiosis", pokemon.getNickname(), item.getLocalizedName(), consumer.getNickname());
        }
    }
}
