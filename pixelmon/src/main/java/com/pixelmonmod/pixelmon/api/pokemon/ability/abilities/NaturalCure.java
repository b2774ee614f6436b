/*
 * Removes the holder's primary status when it switches out and again at the end of battle, passing
 * false both times.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class NaturalCure extends AbstractAbility
{
	@Override
    public void applySwitchOutEffect(PixelmonWrapper pw)
    {
		pw.removePrimaryStatus(false);
    }
    
    @Override
    public void applyEndOfBattleEffect(PixelmonWrapper p)
    {
    	p.removePrimaryStatus(false);
    }
}
