package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Optional;

/**
 * Breeding rules behind BreedingLogicProxy. An implementation is registered through
 * BreedingLogicProxy.setInstance.
 */
public interface BreedingLogicFactory {

    /**
     * The egg two parents would produce, or empty if they can't breed.
     */
    Optional<Pokemon> makeEgg(Pokemon parentOne, Pokemon parentTwo);
}
