/*
 * Sets the move's power on each use: 65 normally, or 130 when the target is poisoned or badly
 * poisoned.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Venoshock extends SpecialAttackBase {
	public Venoshock() {
		super(EffectBase.ApplyStage.During, false);
	}
	
	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// The power is reset to 65 first, so a 130 set against an earlier poisoned target does not
		// carry over to the next use.
		user.attack.movePower = 65;
		if (target.pokemon.hasStatus(StatusType.Poison)
				|| target.pokemon.hasStatus(StatusType.PoisonBadly)) {
			user.attack.movePower = 130;
		}
		return false;
	}
}
