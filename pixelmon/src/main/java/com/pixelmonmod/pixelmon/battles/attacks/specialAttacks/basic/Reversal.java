/*
 * Implements Reversal, which sets an override power from the user's remaining HP percentage, with
 * lower health giving more power.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * 	A powerful move that deals more damage the lower the user's HP.
 */
public class Reversal extends SpecialAttackBase
{

	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
	{
		int percentage = (int) user.getHealthPercent();
		
		// Thresholds run from highest down, so the first match wins: 50% gives 40, 15% gives 100,
		// 3% gives 200; the int cast truncates, so 70.9 counts as 70 and gives 40.
		if(percentage >= 71) 
			user.attack.setOverridePower(20);
		else if(percentage >= 36) 
			user.attack.setOverridePower(40);
		else if(percentage >= 21) 
			user.attack.setOverridePower(80);
		else if(percentage >= 11) 
			user.attack.setOverridePower(100);
		else if(percentage >= 5) 
			user.attack.setOverridePower(150);
		else 
			user.attack.setOverridePower(200);
		
		return AttackResult.proceed;
	}

}
