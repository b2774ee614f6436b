package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * 
 * Thick Fat: the attacking stat of Fire-type and Ice-type moves is halved against this Pokemon.
 *
 */

public class ThickFat extends AbstractAbility {

	@Override
	public double preProcessAttackStatBeforeDamageCalc(PixelmonWrapper attacker, double attackStat) {
		// Without an active move there is nothing to reduce.
		if (attacker.attack == null) return attackStat;
		if (!attacker.attack.getType().is(Type.FIRE) && !attacker.attack.getType().is(Type.ICE)) return attackStat;
		// Only Fire or Ice moves reach here: an attack stat of 150 becomes 75.
		return attackStat / 2d;
	}
	
	/**
	 * Returning true lets ability-ignoring effects bypass the halving.
	 */
	@Override
	public boolean canBeIgnored() {
		return true;
	}

}
