/*
 * Thaws frozen Pokémon around a move without changing its power or damage. The ApplyEffect hook
 * does nothing. applyEffectStart unfreezes the user, and applyEffect unfreezes a living target
 * other than the user, with each sending the ice-break message only for a Pokémon it actually
 * thawed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Thaw extends SpecialAttackBase {

	public Thaw() {
		super(EffectBase.ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		return false;
	}

	/**
	 * A frozen user thaws out to use the move (Frostbite also reads this effect).
	 */
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		if (user.removeStatus(StatusType.Freeze, false)) {
			user.bc.sendToAll("pixelmon.status.breakice", user.getNickname());
		}
		// Proceed is returned whether or not the user was frozen, so this hook never blocks the
		// move.
		return AttackResult.proceed;
	}

	/**
	 * A frozen target hit by the move thaws.
	 */
	@Override
	public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
		// The user is skipped because applyEffectStart already handles its freeze, and fainted
		// targets are skipped before any status is touched.
		if (target != user && target.isAlive() && target.removeStatus(StatusType.Freeze, false)) {
			user.bc.sendToAll("pixelmon.status.breakice", target.getNickname());
		}
	}
}
