/*
 * Keeps the move going for a random run of calls, then confuses the user. The count starts at 2 or
 * 3 and is checked before it is decremented. So a count of 2 gives three calls: 2 to 1, 1 to 0,
 * and then at 0 persistence is cleared, Confusion is added and the count falls to -1. Every call
 * returns false.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.Random;

public class PetalDance extends MultiTurnSpecialAttackBase {

	public PetalDance() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			setTurnCount(user.pokemon, (new Random()).nextInt(2) + 2);
		}

		// If the effect is no longer going to persist
		if (getTurnCount(user.pokemon) == 0) {
			this.setPersists(user.pokemon, false);
			user.bc.sendToAll("pixelmon.effect.becameconfused", user.pokemon.getNickname());
			user.pokemon.addStatus(new Confusion(), user.pokemon);
		}
		decrementTurnCount(user.pokemon);
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) {
		return false;
	}

	@Override
	public void removeEffect(EntityPixelmon user, EntityPixelmon target) {
		this.setPersists(user, false);
	}
}
