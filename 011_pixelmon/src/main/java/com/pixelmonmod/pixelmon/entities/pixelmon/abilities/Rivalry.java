package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;

/*
 * Rivalry - Boosts Attack power when on targetting pokemon of the same gender, reduces Attack power when targetting pokemon of the opposing gender 
 */
public class Rivalry extends AbilityBase
{
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, EntityPixelmon user, EntityPixelmon target, Attack a) 
    {
    	// Genderless on either side leaves power unchanged. The int *= truncates, so 50 becomes 62
    	// or 37.
    	if(user.gender == target.gender && user.gender != Gender.None)
    		power *= 1.25;
    	else if(user.gender != Gender.None && target.gender != Gender.None)
    		power *= 0.75;
    	
    	return new int[]{power, accuracy};
    }
}
