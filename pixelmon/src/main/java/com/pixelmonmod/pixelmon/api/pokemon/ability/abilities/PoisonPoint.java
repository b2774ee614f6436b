/*
 * On contact, a 30% roll may poison the target.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/*
 * Poison Point - Contact inflicts poison
 */
public class PoisonPoint extends AbstractAbility
{
    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target)
    {
    	//30% chance of poison
    	if (user.bc.randomness().rollAbilityEffect(0.3))
    	{
	    	// Target goes first and user second. The message is sent only when poison() returns
	    	// true.
	    	if (Poison.poison(target, user, null, false))
	    		user.bc.sendToAll("pixelmon.abilities.poisonpoint", target.getNickname(), user.getNickname());
    	}
    }
}
