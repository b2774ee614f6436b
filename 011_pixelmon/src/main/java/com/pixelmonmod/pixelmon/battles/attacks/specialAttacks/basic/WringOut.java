package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class WringOut extends SpecialAttackBase {
	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		float percent = target.pokemon.func_110143_aJ() / target.pokemon.func_110138_aP();
		
		// Runs from 1 to 121 with the ratio, then truncates. Example: a ratio of one half gives
		// 61.
		float power = 1 + (120.0f)*(percent);
		
		user.attack.baseAttack.basePower = (int)power;
		
		return AttackResult.proceed;
	}
}
