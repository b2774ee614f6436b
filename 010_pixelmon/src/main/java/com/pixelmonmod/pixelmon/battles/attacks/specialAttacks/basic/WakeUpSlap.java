package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class WakeUpSlap extends SpecialAttackBase {
	
	public WakeUpSlap() {
		super(EffectBase.ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// Starts from the move's base power, so a doubling from an earlier use does not carry over;
		// against a sleeping target it doubles, e.g. 60 becomes 120, and the hit also wakes it.
		user.attack.movePower = user.attack.baseAttack.basePower;
		if (target.pokemon.hasStatus(StatusType.Sleep)) {
			user.attack.movePower *= 2;
			target.pokemon.removeStatus(StatusType.Sleep);
		}
		return false;
	}
}
