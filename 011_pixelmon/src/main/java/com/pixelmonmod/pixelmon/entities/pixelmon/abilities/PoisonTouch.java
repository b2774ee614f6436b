package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

/*
 * Poison Touch - Contact inflicts poison
 */
public class PoisonTouch extends AbilityBase
{
    /**
     * Runs when the holder makes contact. The holder goes first to Poison.poison, matching
     * PoisonPoint.
     */
    @Override
    public void applyEffectOnContactUser(EntityPixelmon user, EntityPixelmon target)
    {
    	//30% chance of poison
    	if (RandomHelper.getRandomNumberBetween(1,100) <= 30)
    	{
	    	// Nothing is announced if the poison does not take.
	    	if (Poison.poison(user, target, null, false))
	    		user.battleController.sendToAll("pixelmon.abilities.poisontouch", user.getNickname(), target.getNickname());
    	}
    }

}
