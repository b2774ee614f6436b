/*
 * Team-wide Resonance screen built on the Aurora Veil behaviour, lasting 5 turns by default and
 * created through getNewInstance when the move is used.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class Resonance extends AuroraVeil {
	public Resonance() {
		this(null, 5);
	}

	public Resonance(int turns) {
		this(null, turns);
	}

	public Resonance(PixelmonWrapper user, int turns) {
		super(user, turns);
	}
	
	@Override
	public void applyEffect (PixelmonWrapper user, PixelmonWrapper target) {
		if (user.hasStatus(type)) {
			user.bc.sendToAll(langFail, user.getNickname());
			user.attack.moveResults.setAttackResult(AttackResult.failed);
		} else {
			// Holding Light Clay extends the screen to 8 turns; otherwise it lasts 5. The fresh
			// instance gets the user attached via withUser.
			int turns = user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.lightClay ? 8 : 5;
			user.addTeamStatus(((Resonance) this.getNewInstance(turns)).withUser(user), user);
			user.bc.sendToAll(langStart, user.getNickname());
		}
	}
	
	@Override
	protected Screen getNewInstance(int effectTurns) {
		return new Resonance(null, effectTurns);
	}
}
