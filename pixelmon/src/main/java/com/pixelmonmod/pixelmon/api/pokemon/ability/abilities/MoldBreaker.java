package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Mold Breaker: the Pokémon's moves ignore the abilities of their targets that can be ignored (the target's ability is looked up against the attacker).
 */
public class MoldBreaker extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.moldbreaker", newPokemon.getNickname());
    }
}
