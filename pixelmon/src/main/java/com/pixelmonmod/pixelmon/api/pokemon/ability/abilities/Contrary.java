package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
/**
 * Contrary: stat changes work the other way round (the battle stats turn the change).
 */
public class Contrary extends AbstractAbility {
}
