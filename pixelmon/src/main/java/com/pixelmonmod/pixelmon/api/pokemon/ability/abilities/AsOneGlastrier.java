package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/**
 * As One (Glastrier): the ability of Calyrex riding Glastrier, as {@link AsOne} (which acts by the form).
 */
public class AsOneGlastrier extends AsOne {
}
