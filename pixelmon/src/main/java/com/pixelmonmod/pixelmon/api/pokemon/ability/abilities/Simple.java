package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
/**
 * Simple: stat changes are doubled (the battle stats double the change).
 */
public class Simple extends AbstractAbility {
}
