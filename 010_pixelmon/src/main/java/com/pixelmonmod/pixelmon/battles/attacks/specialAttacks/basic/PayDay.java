/*
 * Adds money to the battle controller's prize total when the move is used, scaled by the user's
 * level, and tells every participant.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class PayDay extends SpecialAttackBase {
	public PayDay(ApplyStage stage, boolean persists) {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// Five per level: a level 30 user adds 150.
		user.pokemon.battleController.money += user.pokemon.getLvl().getLevel() * 5;
		user.bc.sendToAll("pixelmon.effect.payday");
		return false;
	}
}
