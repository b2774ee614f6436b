package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/**
 * Gluttony: berries eaten at a quarter of the holder's health are eaten at half instead (the
 * berries check for it).
 */
public class Gluttony extends AbstractAbility {
}
