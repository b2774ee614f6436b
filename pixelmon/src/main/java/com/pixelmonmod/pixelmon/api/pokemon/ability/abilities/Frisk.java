/*
 * When the holder switches in, it announces each opposing Pokémon's held item. One message is sent
 * per opponent whose held stack is not empty, and opponents holding nothing get no message.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Iterator;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Frisk extends AbstractAbility {
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        List<PixelmonWrapper> opponents = newPokemon.getParticipant().getOpponentPokemon();
        Iterator<PixelmonWrapper> opponentIterator = opponents.iterator();

        while(opponentIterator.hasNext()) {
            PixelmonWrapper opponent = opponentIterator.next();
            ItemStack item = opponent.getHeldItem();
            // The message names the ability holder, the opponent and the item's display name.
            if (!item.isEmpty()) {
                newPokemon.bc.sendToAll("pixelmon.abilities.frisk", new Object[]{newPokemon.getNickname(), opponent.getNickname(), item.getHoverName()});
            }
        }

    }
}
