package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * White Smoke: other Pokémon's moves and abilities cannot lower the holder's stats.
 */
public class WhiteSmoke extends AbstractAbility {

    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect e) {
        if (user == null || user == pokemon) {
            return true;
        }
        pokemon.bc.sendToAll("pixelmon.abilities.whitesmoke", pokemon.getNickname());
        return false;
    }
}
