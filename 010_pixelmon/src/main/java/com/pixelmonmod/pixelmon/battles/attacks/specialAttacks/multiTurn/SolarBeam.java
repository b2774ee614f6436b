/*
 * Charges on one call and fires on the next, unless the weather is named "Sunny", in which case it
 * fires at once. The turn count starts at 2 and drops once per call, or twice in sun. Normally, 2
 * to 1 stores energy and returns true, then 1 to 0 clears persistence and returns false. In sun, 2
 * to 0 takes the firing path on the first call.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class SolarBeam extends MultiTurnSpecialAttackBase {

	public SolarBeam() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// If the effect is going to persist, but the persists bit isn't enabled
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			setTurnCount(user.pokemon, 2);
		}
		decrementTurnCount(user.pokemon);
		// The check compares the weather's name, so only a weather whose getName() is exactly
		// "Sunny" skips the charging call.
		if (user.bc.globalStatusController.getWeather().getName().equals("Sunny"))
			decrementTurnCount(user.pokemon);

		// If it's the first turn
		if (getTurnCount(user.pokemon) == 1) {
			user.bc.sendToAll("pixelmon.effect.storeenergy", user.pokemon.getNickname());
			return true;
		}

		// If it's not on the first turn
		this.setPersists(user.pokemon, false);
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) {
		if (getTurnCount(user.pokemon) == 0)
			return true;

		return false;
	}

	@Override
	public boolean ignoresType(EntityPixelmon user) {
		if (this.getTurnCount(user) == -1)
			return true;

		return false;
	}

	@Override
	public void removeEffect(EntityPixelmon user, EntityPixelmon target) {
		this.setPersists(user, false);
	}
}
