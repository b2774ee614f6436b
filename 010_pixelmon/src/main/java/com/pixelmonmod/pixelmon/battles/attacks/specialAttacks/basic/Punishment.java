package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Punishment extends SpecialAttackBase {
	public Punishment() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		int DamageMultiplier = user.pokemon.battleStats.getSumIncreases();
		// Power is 60 plus 20 per summed stat increase, capped at 200; e.g. 3 increases give 120.
		user.attack.movePower = 60 + 20 * DamageMultiplier;
		if (user.attack.movePower >= 200) {
			user.attack.movePower = 200;
		}
		return false;
	}
}
