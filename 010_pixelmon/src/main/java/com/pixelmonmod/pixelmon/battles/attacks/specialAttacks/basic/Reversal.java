/*
 * Sets the move's power from the share of health the user has left, in bands: the lower the
 * health, the higher the power, from 20 up to 200.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Reversal extends SpecialAttackBase {
	public Reversal() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		int percentage;
		// remaining health as a percentage of maximum health
		percentage = (int) (user.pokemon.func_110143_aJ() / user.pokemon.func_110138_aP() * 100);
		// Example: 30 of 100 health gives 30 percent, which falls in the 21 to 35 band, so the
		// power is 80.
		if (percentage >= 71) {
			user.attack.movePower = 20;
		} else if (percentage < 71 && percentage >= 36) {
			user.attack.movePower = 40;
		} else if (percentage < 36 && percentage >= 21) {
			user.attack.movePower = 80;
		} else if (percentage < 21 && percentage >= 11) {
			user.attack.movePower = 100;
		} else if (percentage < 11 && percentage >= 5) {
			user.attack.movePower = 150;
		} else if (percentage < 5 && percentage >= 0) {
			user.attack.movePower = 200;
		}
		return false;
	}
}
