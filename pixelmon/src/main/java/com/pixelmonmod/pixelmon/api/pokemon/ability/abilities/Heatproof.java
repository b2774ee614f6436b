/*
 * Halves the damage the holder takes from Fire-type attacks using integer division, so 15 becomes
 * 7; attacks of other types pass through unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Heatproof extends AbstractAbility {

	@Override
	public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
		if (attack.getType().is(Type.FIRE))
		    damage /= 2;
		return damage;
	}
}
