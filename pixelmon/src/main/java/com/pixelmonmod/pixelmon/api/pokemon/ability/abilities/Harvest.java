package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.items.HeldItem;


public class Harvest extends AbstractAbility {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // At end of turn harvest can restore berries
        HeldItem consumedItem = pokemon.getConsumedItem();
        // Only a consumed berry is restored, and only into an empty held slot.
        if (consumedItem.isBerry() && !pokemon.hasHeldItem()) {
            // Sun makes the restore certain; otherwise it is a random roll.
            if (pokemon.bc.globalStatusController().getWeather() instanceof Sunny || RandomHelper.getRandomChance(0.5f)) {
                pokemon.setNewHeldItem(consumedItem);
                // Clearing it stops the same berry being restored twice; the message still uses
                // the local reference.
                pokemon.setConsumedItem(null);
                pokemon.bc.sendToAll("pixelmon.abilities.harvest", pokemon.getNickname(), consumedItem.getLocalizedName());
            }
        }
    }
}
