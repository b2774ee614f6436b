/*
 * Repeats the move over a randomly chosen number of calls, then confuses the user unless it is
 * already confused. The count comes from RandomHelper.getRandomNumberBetween(2, 3) and is
 * decremented before it is checked. So with a count of 2, the first call leaves 1, and the second
 * reaches 0, adding Confusion and clearing persistence. Every call returns false.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Thrash extends MultiTurnSpecialAttackBase {

	public Thrash() {
		super();
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// If the effect is going to persist, but the persists bit isn't enabled
		if (!doesPersist(user.pokemon)) {
			this.setPersists(user.pokemon, true);
			setTurnCount(user.pokemon, RandomHelper.getRandomNumberBetween(2, 3));
		}
		decrementTurnCount(user.pokemon);

		// If it's the final turn
		if (getTurnCount(user.pokemon) == 0) {
			if (!user.pokemon.hasStatus(StatusType.Confusion)) {
				user.bc.sendToAll("pixelmon.effect.thrash", user.pokemon.getNickname());
				user.pokemon.addStatus(new Confusion(), user.pokemon);
			}
			
			this.setPersists(user.pokemon, false);
			return false;
		}
		
		// If it's not the final turn
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user) throws Exception {
		return false;
	}

	@Override
	public void removeEffect(EntityPixelmon user, EntityPixelmon target) {
		// Count minus one equals 0 only when the count is 1, the point where one more call would
		// finish the run. At that point the ending confusion and clearing happen early. At any
		// other count, persistence stays set.
		if (getTurnCount(user) - 1 == 0) {
			if (!user.hasStatus(StatusType.Confusion)) {
				user.battleController.sendToAll("pixelmon.effect.thrash", user.getNickname());
				user.addStatus(new Confusion(), user);
			}
			this.setPersists(user, false);
		}
	}
}
