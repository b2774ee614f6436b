/*
 * Only announces Teravolt when the holder switches in; this class changes no battle state.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Teravolt extends AbstractAbility
{
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.teravolt", newPokemon.getNickname());
    }
}
