package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Pursuit extends SpecialAttackBase {
	public Pursuit() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// Power doubles only when the target is flagged as switching this turn.
		if (target.isSwitching) {
			user.attack.movePower *= 2;
		}
		return false;
	}
}
