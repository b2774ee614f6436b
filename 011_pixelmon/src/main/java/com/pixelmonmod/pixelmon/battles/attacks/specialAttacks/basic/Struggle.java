/*
 * Applies Struggle's recoil: it announces the recoil to all battle participants, then the user
 * takes STRUGGLE-typed battle damage sized by getPercentMaxHealth(25).
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Struggle extends SpecialAttackBase {
    /**
     * The Struggle attack. Drains 25% of its own HP each use.
     */
	@Override
	protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) {
		user.bc.sendToAll("recoil.damage", new Object[]{user.pokemon.getNickname()});
		// The user is passed as both the source and the victim, so the damage is self-inflicted
		// and never touches the target.
		user.pokemon.doBattleDamage(user, user.pokemon.getPercentMaxHealth(25), DamageTypeEnum.STRUGGLE);
	}
}
