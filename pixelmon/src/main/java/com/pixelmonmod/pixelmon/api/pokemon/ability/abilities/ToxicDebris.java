/*
 * When a physical hit damages the holder, lays Toxic Spikes on the attacker's opposite side. It
 * adds a layer through ToxicSpikes.applyHazards unless that side already has two layers.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

/**
 * 
 * Toxic Debris: scatter toxic spikes when physical hit.
 *
 */
public class ToxicDebris extends AbstractAbility {

	
	@Override
	public void tookDamageTarget(final int damage, final PixelmonWrapper user, final PixelmonWrapper opponent, final Attack a) {
		if (a.getAttackCategory() == AttackCategory.PHYSICAL) {
			// The spikes go to the Pokemon opposite the attacker; with none there, nothing
			// happens.
			final PixelmonWrapper debrisTarget = opponent.getOppositePokemon();
			if (debrisTarget == null)   return; 
			ToxicSpikes toxicSpikes = (ToxicSpikes)debrisTarget.getStatus(StatusType.ToxicSpikes);
			// Two layers is the stopping point, so further hits add nothing.
			if (toxicSpikes != null && toxicSpikes.getNumLayers() == 2) return;
			// With no existing status, a new instance is made just to apply the first layer.
			if(toxicSpikes == null) toxicSpikes = new ToxicSpikes();
			toxicSpikes.applyHazards(opponent, debrisTarget);
		}
	}

	@Override
	public boolean canBeIgnored() {
		return false;
	}

}
