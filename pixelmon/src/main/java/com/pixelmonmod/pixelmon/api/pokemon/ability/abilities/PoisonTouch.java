/*
 * On contact, a 30% roll may poison the target.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/*
 * Poison Touch - Contact inflicts poison
 */
public class PoisonTouch extends AbstractAbility
{
    @Override
    public void applyEffectOnContactUser(PixelmonWrapper user, PixelmonWrapper target)
    {
    	//30% chance of poison
    	if (user.bc.randomness().rollAbilityEffect(0.3))
    	{
	    	// User goes first and target second, the reverse of PoisonPoint. The message is sent
	    	// only when poison() returns true.
	    	if (Poison.poison(user, target, null, false))
	    		user.bc.sendToAll("pixelmon.abilities.poisontouch", user.getNickname(), target.getNickname());
    	}
    }

}
