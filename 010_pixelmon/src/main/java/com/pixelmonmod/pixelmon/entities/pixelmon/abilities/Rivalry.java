/*
 * Scales move power by whether the two genders match, and passes accuracy through unchanged.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Rivalry extends AbilityBase {
	
	public Rivalry()
	{
		super();
	}
	
	@Override
	public int[] modifyPowerAndAccuracy(int in, int i, EntityPixelmon user, EntityPixelmon opponent, Attack a)
	{
		// The same gender gives 1.25x and any other gives 0.75x, truncated back to int, so 50
		// becomes 62 or 37.
		if(user.gender==opponent.gender)
			in *= 1.25;
		else
			in *= .75;
		
		return new int[]{in, i};
	}

}
