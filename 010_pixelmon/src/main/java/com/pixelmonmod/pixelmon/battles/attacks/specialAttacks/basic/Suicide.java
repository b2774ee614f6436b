package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Suicide extends SpecialAttackBase {

	public Suicide() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double damage) throws Exception {
		// The user takes damage equal to func_110143_aJ() cast to int, so 12.7 deals 12.
		user.pokemon.doBattleDamage(user, (int) user.pokemon.func_110143_aJ());
		user.bc.sendToAll("pixelmon.effect.suicide", user.pokemon.getNickname());
		return false;
	}

}
