/*
 * Sets the move's power from the user's friendship before damage is worked out.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Return extends SpecialAttackBase {
	public Return() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// The result is truncated: friendship 255 gives power 102, and friendship 0 gives 0.
		user.attack.movePower = (int) (user.pokemon.friendship.getFriendship() / 2.5);
		return false;
	}
}
