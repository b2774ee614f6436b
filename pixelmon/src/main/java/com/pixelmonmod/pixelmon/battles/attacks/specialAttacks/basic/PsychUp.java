/*
 * Copies the target's battle stat changes onto the user, reapplies the user's stats and announces
 * it, naming both.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class PsychUp extends SpecialAttackBase {
	@Override
	public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
		user.getBattleStats().copyStats(target.getBattleStats());
		// Runs after the copy, so the copied values are the ones applied.
		user.modifyStats();
		user.bc.sendToAll("pixelmon.effect.psycheup", user.getNickname(), target.getNickname());
	}
}
