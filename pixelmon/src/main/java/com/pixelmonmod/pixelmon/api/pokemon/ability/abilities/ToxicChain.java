/*
 * After the holder damages a target, rolls a 30% ability chance through the battle's randomness
 * source. If the roll succeeds and PoisonBadly.poisonBadly reports that it applied, the code
 * announces the ability and sends every participant a badly-poisoned message naming the target.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;

/**
 * 
 * Toxic Chain: damaging the target has a 30% chance to badly poison it.
 *
 */
public class ToxicChain extends AbstractAbility {

	@Override
	public void tookDamageUser(final int damage, final PixelmonWrapper user, final PixelmonWrapper target, final Attack a) {
		if (user.bc.randomness().rollAbilityEffect(0.3f) && PoisonBadly.poisonBadly(user, target, null, false)) {
			this.sendActivatedMessage(user);
			user.bc.sendToAll("pixelmon.effect.badlypoisoned", target.getDisplayName());
		}
	}
}
