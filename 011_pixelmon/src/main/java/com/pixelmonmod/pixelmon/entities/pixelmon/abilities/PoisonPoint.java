package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

/*
 * Poison Point - Contact inflicts poison
 */
public class PoisonPoint extends AbilityBase
{
    /**
     * Runs when the holder is contacted. The ability holder is the first argument to
     * Poison.poison.
     */
    @Override
    public void applyEffectOnContactTarget(EntityPixelmon user, EntityPixelmon target)
    {
    	//30% chance of poison
    	if (RandomHelper.getRandomChance(30))
    	{
	    	// The message is sent only when poison reports success.
	    	if (Poison.poison(target, user, null, false))
	    		user.battleController.sendToAll("pixelmon.abilities.poisonpoint", target.getNickname(), user.getNickname());
    	}
    }
}
