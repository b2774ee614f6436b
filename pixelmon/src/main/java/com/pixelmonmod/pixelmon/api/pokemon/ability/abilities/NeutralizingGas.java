package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/**
 * Neutralizing Gas: while the Pokémon is on the field, every other Pokémon's ability has no
 * effect (PixelmonWrapper.getBattleAbility).
 */
public class NeutralizingGas extends AbstractAbility {

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeCopied() {
        return false;
    }
}
