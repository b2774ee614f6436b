/*
 * Damages the target with the normal damage calculation, then costs the user a quarter of its
 * maximum health as recoil, with messages before and after.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Struggle extends SpecialAttackBase {
	public Struggle() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		user.bc.sendToAll("pixelmon.effect.struggle", user.pokemon.getNickname());
		target.pokemon.doBattleDamage(user, user.attack.doDamageCalc(user, target, crit));
		// The recoil comes from maximum health, not from damage dealt: a maximum of 120 costs 30.
		user.pokemon.doBattleDamage(user, user.pokemon.func_110138_aP() / 4F);
		user.bc.sendToAll("recoil.damage", user.pokemon.getNickname());
		return true;
	}

}
