package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class WakeUpSlap extends SpecialAttackBase {
	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		if (target.pokemon.hasStatus(StatusType.Sleep)) {
			// This doubles whatever base power is already set rather than setting a fixed value.
			user.attack.baseAttack.basePower *= 2;
		}
		return AttackResult.proceed;
	}
	
	@Override
	protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) {
		// Wakes the target after the hit, unless it has fainted.
		if (!user.inParentalBond && target.pokemon.func_110143_aJ()>0 && target.pokemon.removeStatus(StatusType.Sleep)) {
			target.bc.sendToAll("pixelmon.status.wokeup", target.pokemon.getNickname());
		}
	}
}
