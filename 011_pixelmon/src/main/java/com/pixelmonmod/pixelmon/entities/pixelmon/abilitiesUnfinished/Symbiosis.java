package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

import net.minecraft.item.ItemStack;

public class Symbiosis extends AbilityBase {
    @Override
    public void onItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper consumer, ItemStack heldItem) {
        ItemStack userHeld = pokemon.pokemon.func_184614_ca();
        // The item passes only to a consumer on this Pokémon's team.
        if (userHeld != null && pokemon.getTeamPokemon().contains(consumer)) {
            consumer.setNewHeldItem(userHeld);
            // The giver's item is cleared only after the consumer has received it.
            pokemon.pokemon.setHeldItem(null);
            pokemon.pokemon.update(EnumUpdateType.HeldItem);
        }

    }
}
