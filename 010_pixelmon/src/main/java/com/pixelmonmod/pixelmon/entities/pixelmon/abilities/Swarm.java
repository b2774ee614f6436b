package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Swarm extends AbilityBase {

	public Swarm()
	{
		super();
	}

	@Override
	public int[] modifyPowerAndAccuracy(int in, int acc, EntityPixelmon user, EntityPixelmon opponent, Attack a)
	{
		// Applies only at or below a third of func_110138_aP(), and only to Bug moves.
		if(user.func_110143_aJ()<=user.func_110138_aP()/3.0f)
			if(a.baseAttack.attackType==EnumType.Bug)
				a.movePower *= 1.5;
		
		return new int[]{in, acc};
	}
	
}
