/*
 * Boosts the power of Rock, Ground and Steel attacks while the weather is Sandstorm. Accuracy is
 * returned unchanged.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

/*
 * Sand Force	Raises the power of Rock, Ground and Steel-type attacks by 1.3x in a sandstorm
 */
public class SandForce extends AbilityBase 
{
	@Override
	public int[] modifyPowerAndAccuracyUser(int power, int accuracy, EntityPixelmon user, EntityPixelmon target, Attack a)
	{
		// Checks for a battle controller first, so outside battle the power is never changed.
		if(user.battleController != null && user.battleController.globalStatusController.getWeather() instanceof Sandstorm)
		{
			if(a.baseAttack.attackType.equals(EnumType.Rock) || a.baseAttack.attackType.equals(EnumType.Ground) || a.baseAttack.attackType.equals(EnumType.Steel))
				power *= 1.3;
		}
		
		// The compound multiply truncates toward zero, e.g. power 75 × 1.3 = 97.5 becomes 97.
		return new int[]{power, accuracy};
	}
}
