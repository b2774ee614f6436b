/*
 * Heals the Pokémon by one third of its HP (100 / 3f ≈ 33.33%) each time it switches out.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Regenerator extends AbstractAbility
{
    @Override
    public void applySwitchOutEffect(PixelmonWrapper pw)
    {
    	pw.healByPercent(100 / 3f);
    }
}
