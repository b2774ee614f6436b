package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flying;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Fly extends MultiTurnSpecialAttackBase {

	public Fly() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// If the effect is going to persist, but the persists bit isn't enabled
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			// Counts 2 → 1 on the rising call and 1 → 0 on the second call.
			setTurnCount(user.pokemon, 2);
		}
		decrementTurnCount(user.pokemon);

		// If it's the first turn
		if (getTurnCount(user.pokemon) == 1) {
			user.bc.sendToAll("pixelmon.effect.flyup", user.pokemon.getNickname());
			user.pokemon.addStatus(new Flying(), user.pokemon);
			return true;

			// If the user was forced out of the flying status
		} else if (!user.pokemon.hasStatus(StatusType.Flying)) {
			this.setPersists(user.pokemon, false);
			// Ends the move and returns true, as on the charging call, instead of striking.
			return true;
		}

		// If it's not on the first turn
		for (int i = 0; i < user.pokemon.getStatusSize(); i++) {
			StatusBase e = user.pokemon.getStatus(i);
			// Matches by type, so every Flying status is targeted, not just the one added above.
			if (e.type == StatusType.Flying)
				user.pokemon.removeStatus(e);
		}
		this.setPersists(user.pokemon, false);
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) throws Exception {
		// True only when the count is 0, the value left after the second call.
		if (getTurnCount(user.pokemon) == 0)
			return true;

		return false;
	}

	@Override
	public boolean ignoresType(EntityPixelmon user) {
		// True only when the count is -1.
		if (this.getTurnCount(user) == -1)
			return true;

		return false;
	}

	@Override
	public void removeEffect(EntityPixelmon user, EntityPixelmon target) {
		// If the pokemon is still flying
		if (user.hasStatus(StatusType.Flying))
			user.removeStatus(StatusType.Flying);
		this.setPersists(user, false);
	}
}
