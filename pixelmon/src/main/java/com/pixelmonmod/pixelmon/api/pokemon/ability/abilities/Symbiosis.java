/*
 * When a Pokémon consumes its item, a living teammate with this ability hands over its own held
 * item and is left without one, and the hand-off is announced with both names and the item.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

public class Symbiosis extends AbstractAbility {
    @Override
    public void onItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper consumer, HeldItem heldItem) {
        // A bound item counts as no item, so it is never handed over.
        HeldItem userHeld = pokemon.hasHeldItem() && !pokemon.isItemBound() ? pokemon.getHeldItemAsItemHeld() : null;
        // The receiver must be a different Pokémon on the holder's team, alive and holding
        // nothing, or the items stay where they are.
        if (userHeld != null && pokemon != consumer && pokemon.getTeamPokemon().contains(consumer) && consumer.isAlive() && !consumer.hasHeldItem()) {
            consumer.setHeldItem(userHeld);
            pokemon.removeHeldItem();
            pokemon.bc.sendToAll("pixelmon.abilities.symbiosis", pokemon.getNickname(), userHeld.getLocalizedName(), consumer.getNickname());
        }

    }
}
