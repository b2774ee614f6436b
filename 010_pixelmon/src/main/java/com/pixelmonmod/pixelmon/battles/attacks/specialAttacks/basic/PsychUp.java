package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class PsychUp extends SpecialAttackBase {
	public PsychUp() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double damage) throws Exception {
		// The target's battle stat changes are copied onto the user, replacing whatever the user
		// had.
		user.pokemon.battleStats.copyStats(target.pokemon.battleStats);
		user.bc.sendToAll("pixelmon.effect.psycheup", user.pokemon.getNickname(), target.pokemon.getNickname());
		return true;
	}
}
