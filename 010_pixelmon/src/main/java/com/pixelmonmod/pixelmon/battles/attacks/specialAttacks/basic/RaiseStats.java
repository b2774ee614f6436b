/*
 * Gives the user a one-in-ten chance to raise attack, defence, special attack, special defence and
 * speed by one stage each, then announces the boost with the user's nickname.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class RaiseStats extends SpecialAttackBase {
	public RaiseStats() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// The roll is one of ten values, and only 1 triggers the boost.
		if (RandomHelper.getRandomNumberBetween(1, 10) == 1) {
			user.pokemon.battleStats.IncreaseAttack(1);
			user.pokemon.battleStats.IncreaseDefence(1);
			user.pokemon.battleStats.IncreaseSpecialAttack(1);
			user.pokemon.battleStats.IncreaseSpecialDefence(1);
			user.pokemon.battleStats.IncreaseSpeed(1);
			user.bc.sendToAll("pixelmon.effect.raisestats", user.pokemon.getNickname());
		}
		return false;
	}
}
