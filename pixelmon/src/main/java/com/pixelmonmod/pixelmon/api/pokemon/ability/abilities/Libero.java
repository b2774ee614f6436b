package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/**
 * Libero: the same as Protean.
 */
public class Libero extends Protean {
}
