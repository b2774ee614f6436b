package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/**
 * Libero: Protean under another name.
 */
public class Libero extends Protean {
}
