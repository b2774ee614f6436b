package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Symbiosis: when an ally uses up its held item, the Pokémon passes its own item to that ally.
 */
public class Symbiosis extends AbstractAbility {

    @Override
    public void onItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper consumer, HeldItem heldItem) {
        if (pokemon == consumer || !pokemon.isAlly(consumer) || !consumer.isAlive() || consumer.hasHeldItem()
                || !pokemon.hasHeldItem() || pokemon.isItemBound()) {
            return;
        }
        HeldItem item = pokemon.getHeldItemAsItemHeld();
        pokemon.removeHeldItem();
        consumer.setHeldItem(item);
        pokemon.bc.sendToAll("pixelmon.abilities.symbiosis", pokemon.getNickname(), item.getLocalizedName(), consumer.getNickname());
    }
}
