package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class RazorWind extends MultiTurnSpecialAttackBase {

	public RazorWind() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// If the effect is going to persist, but the persists bit isn't enabled
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			// Counts 2 → 1 on the charging call and 1 → 0 on the release call.
			setTurnCount(user.pokemon, 2);
		}
		decrementTurnCount(user.pokemon);

		// If it's the first turn
		if (getTurnCount(user.pokemon) == 1) {
			user.bc.sendToAll("pixelmon.effect.razorwind", user.pokemon.getNickname());
			// True while charging, false on the call that strikes.
			return true;
		}

		// If it's not on the first turn
		this.setPersists(user.pokemon, false);
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) {
		// True only when the count is 0, the value left after the release call.
		if (getTurnCount(user.pokemon) == 0)
			return true;

		return false;
	}

	@Override
	public void removeEffect(EntityPixelmon user, EntityPixelmon target) {
		this.setPersists(user, false);
	}
}
