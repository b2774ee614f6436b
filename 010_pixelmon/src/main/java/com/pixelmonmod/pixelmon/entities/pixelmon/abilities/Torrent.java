package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Torrent extends AbilityBase {

	public Torrent()
	{
		super();
	}
	
	@Override
	public int[] modifyPowerAndAccuracy(int in, int i, EntityPixelmon user, EntityPixelmon opponent, Attack a)
	{
		// At a third of func_110138_aP() or less, Water power becomes 1.5x, truncated: 55 gives
		// 82.
		if(user.func_110143_aJ()<=user.func_110138_aP()/3.0f)
			if(a.baseAttack.attackType==EnumType.Water)
				in *= 1.5;
		return new int[]{in, i};
	}
	
}
