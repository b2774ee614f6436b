package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/**
 * As One (Spectrier): the ability of Calyrex riding Spectrier, as {@link AsOne} (which acts by the form).
 */
public class AsOneSpectrier extends AsOne {
}
