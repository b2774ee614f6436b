package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/**
 * Unaware: the Pokémon ignores the stat stages of the Pokémon it fights (the damage calculation asks).
 */
public class Unaware extends AbstractAbility {
}
