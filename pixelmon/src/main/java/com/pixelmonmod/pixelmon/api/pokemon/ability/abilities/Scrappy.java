package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/**
 * Scrappy: the Pokémon's Normal and Fighting moves hit Ghost types (the type effectiveness asks), and it is not intimidated.
 */
public class Scrappy extends AbstractAbility {
}
