package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SkyAttack extends MultiTurnSpecialAttackBase {

	public SkyAttack() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// If the effect is going to persist, but the persists bit isn't enabled
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			// Counts 2 → 1 on the charging call and 1 → 0 on the strike.
			setTurnCount(user.pokemon, 2);
		}
		decrementTurnCount(user.pokemon);
		
		// If it's the first turn
		if (getTurnCount(user.pokemon) == 1) {
			user.bc.sendToAll("pixelmon.effect.skyattack", user.pokemon.getNickname());
			// True while charging, false on every later call.
			return true;
		}
		
		// If it's not on the first turn
		if (getTurnCount(user.pokemon) == 0) {
			// Persistence is cleared only when the count reaches exactly 0.
			this.setPersists(user.pokemon, false);
			return false;
		}
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) throws Exception {
		// True only when the count is 0, the value left after the strike.
		if (getTurnCount(user.pokemon) == 0)
			return true;

		return false;
	}
}
