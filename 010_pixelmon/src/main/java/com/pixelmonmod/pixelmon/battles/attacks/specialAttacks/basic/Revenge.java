package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Revenge extends SpecialAttackBase {
	public Revenge() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// Doubles power if the user has taken any damage this turn.
		if (user.damageTakenThisTurn != 0) {
			user.attack.movePower *= 2;
		}
		return false;
	}
}
