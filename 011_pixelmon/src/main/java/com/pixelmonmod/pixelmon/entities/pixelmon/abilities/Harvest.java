package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import net.minecraft.item.ItemStack;

public class Harvest extends AbilityBase {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // At end of turn harvest can restore berries
        ItemStack consumedItem = pokemon.getConsumedItem();
        // Only a consumed berry is restored, and only into an empty held slot.
        if (ItemHeld.isBerry(consumedItem) && pokemon.pokemon.getItemHeld() == null) {
            // Sun makes the restore certain; otherwise it is a random roll.
            if (pokemon.bc.globalStatusController.getWeather() instanceof Sunny || RandomHelper.getRandomChance(0.5f)) {
                pokemon.pokemon.setHeldItem(consumedItem);
                pokemon.pokemon.update(EnumUpdateType.HeldItem);
                // Clearing it stops the same berry being restored twice; the message still uses
                // the local reference.
                pokemon.setConsumedItem(null);
                pokemon.bc.sendToAll("pixelmon.abilities.harvest", pokemon.pokemon.getNickname(), consumedItem.func_82833_r());
            }
        }
    }
}
