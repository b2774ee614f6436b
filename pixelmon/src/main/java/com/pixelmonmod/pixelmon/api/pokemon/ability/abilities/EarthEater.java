package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

/**
 * Earth Eater: Ground moves aimed at the Pokémon heal it by a quarter of its maximum health
 * instead.
 */
public class EarthEater extends Absorb {

    public EarthEater() {
        super(Type.GROUND, "pixelmon.abilities.eartheater");
    }
}
