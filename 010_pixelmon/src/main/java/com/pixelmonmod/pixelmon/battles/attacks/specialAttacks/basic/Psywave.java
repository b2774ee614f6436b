package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Psywave extends SpecialAttackBase {

	public Psywave() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// The product is divided by 10 in integers; e.g. level 57 with a roll of 3 deals (3+5)*57/10 = 45.
		target.pokemon.doBattleDamage(user, (RandomHelper.getRandomNumberBetween(1, 10) + 5)
				* user.pokemon.getLvl().getLevel() / 10);
		return true;
	}

}
