/*
 * Runs a two-call move through the user's turn count and persist flag. The first call sets
 * persistence and a count of 2, decrements the count to 1, broadcasts a plain-text dive message,
 * adds Submerged and returns true. The next call decrements the count to 0, removes Submerged,
 * clears persistence and returns false. No removeEffect is defined in this class, so within it
 * Submerged is removed only on that second call.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Submerged;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Dive extends MultiTurnSpecialAttackBase {

	public Dive() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// If the effect is going to persist, but the persist bit isn't enabled
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			setTurnCount(user.pokemon, 2);
		}
		decrementTurnCount(user.pokemon);
		if (getTurnCount(user.pokemon) == 1) {
			user.bc.sendToAll(user.pokemon.getNickname() + " dives down!");
			user.pokemon.addStatus(new Submerged(), user.pokemon);
			return true;
		}

		// If it's not on the first turn
		user.pokemon.removeStatus(StatusType.Submerged);
		this.setPersists(user.pokemon, false);
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) throws Exception {
		// True only when the count is 0, the call on which the user comes back up and strikes.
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
}
