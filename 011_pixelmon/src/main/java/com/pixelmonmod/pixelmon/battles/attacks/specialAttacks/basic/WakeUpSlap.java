package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class WakeUpSlap extends SpecialAttackBase {
	private int normalPower = -1;

	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		// The base power is shared by every use of the move, so it is put back to its normal
		// value before it is doubled, and again after the hit.
		if (normalPower < 0) {
			normalPower = user.attack.baseAttack.basePower;
		}
		user.attack.baseAttack.basePower = normalPower;
		if (target.pokemon.hasStatus(StatusType.Sleep)) {
			user.attack.baseAttack.basePower *= 2;
		}
		return AttackResult.proceed;
	}
	
	@Override
	protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) {
		if (normalPower >= 0) {
			user.attack.baseAttack.basePower = normalPower;
		}
		// Wakes the target after the hit, unless it has fainted.
		if (!user.inParentalBond && target.pokemon.func_110143_aJ()>0 && target.pokemon.removeStatus(StatusType.Sleep)) {
			target.bc.sendToAll("pixelmon.status.wokeup", target.pokemon.getNickname());
		}
	}
}
