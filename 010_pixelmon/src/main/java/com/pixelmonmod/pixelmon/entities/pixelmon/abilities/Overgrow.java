package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Overgrow extends AbilityBase {

	public Overgrow()
	{
		super();
	}
	
	@Override
	public int[] modifyPowerAndAccuracy(int in, int acc, EntityPixelmon user, EntityPixelmon pokemon, Attack a)
	{
		// At a third of func_110138_aP() or less, Grass power becomes 1.5x, truncated: 55 gives
		// 82.
		if(user.func_110143_aJ()<=user.func_110138_aP()/3.0f)
			if(a.baseAttack.attackType==EnumType.Grass)
				in *= 1.5;

		return new int[]{in, acc};
	}
	
}
