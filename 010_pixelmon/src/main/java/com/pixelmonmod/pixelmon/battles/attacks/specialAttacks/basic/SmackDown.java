/*
 * Puts SmackedDown on the target; if the target also has Flying, announces the smack-down and
 * removes Flying.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.SmackedDown;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class SmackDown extends SpecialAttackBase {
	public SmackDown() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// Added whether or not the target is flying; the Flying check below only decides the
		// message and the removal.
		target.pokemon.addStatus(new SmackedDown(), user.pokemon);

		if (target.pokemon.hasStatus(StatusType.Flying)) {
			user.bc.sendToAll("pixelmon.effect.smackdown", target.pokemon.getNickname());
			target.pokemon.removeStatus(StatusType.Flying);
		}
		return false;
	}
}
