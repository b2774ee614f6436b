package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Optional;

/**
 * Static access point to the single registered BreedingLogicFactory.
 */
public class BreedingLogicProxy {

    private static BreedingLogicFactory instance = null;

    public static boolean hasImplementation() {
        return instance != null;
    }

    public static void setInstance(BreedingLogicFactory instance) {
        BreedingLogicProxy.instance = instance;
    }

    public static Optional<Pokemon> makeEgg(Pokemon parentOne, Pokemon parentTwo) {
        return instance.makeEgg(parentOne, parentTwo);
    }
}
