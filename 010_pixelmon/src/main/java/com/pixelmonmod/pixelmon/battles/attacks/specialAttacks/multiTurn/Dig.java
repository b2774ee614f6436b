/*
 * Runs a two-call move using the user's turn count and persist flag, both reached through the base
 * class for each Pokémon. The first call sets persistence and a count of 2, drops the count to 1,
 * announces the dig, adds UnderGround and returns true. The next call drops the count to 0,
 * removes UnderGround, clears persistence and returns false. cantMiss and ignoresType read the
 * same count, and removeEffect drops UnderGround and persistence whenever it is called.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.UnderGround;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Dig extends MultiTurnSpecialAttackBase {

	public Dig() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			setTurnCount(user.pokemon, 2);
		}
		decrementTurnCount(user.pokemon);
		if (getTurnCount(user.pokemon) == 1) {
			user.bc.sendToAll("pixelmon.effect.dighole", user.pokemon.getNickname());
			user.pokemon.addStatus(new UnderGround(), user.pokemon);
			return true;
		}

		user.pokemon.removeStatus(StatusType.UnderGround);
		this.setPersists(user.pokemon, false);
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) throws Exception {
		// True once the count has reached 0, which is the attacking call after the user surfaces.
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
		// If the pokemon is still underground
		if (user.hasStatus(StatusType.UnderGround))
			user.removeStatus(StatusType.UnderGround);
		this.setPersists(user, false);
	}
}
