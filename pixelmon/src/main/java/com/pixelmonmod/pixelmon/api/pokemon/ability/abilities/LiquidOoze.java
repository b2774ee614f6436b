package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
/**
 * Liquid Ooze: a move draining this Pokémon's health hurts the drainer instead (the draining effect asks).
 */
public class LiquidOoze extends AbstractAbility {
}
