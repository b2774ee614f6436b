/*
 * Declares an ability with no behaviour beyond what AbstractAbility provides.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class Merciless extends AbstractAbility {
}
