/*
 * Makes Synchronoise fail unless the user and target share at least one type, checked during the
 * attack before any damage.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Synchronoise extends SpecialAttackBase {
    /**
     * The Synchronoise attack. Only hits Pokemon who share a type with the attacker.
     */
    @Override
    public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
       	// Stops at the first of the user's types found among the target's types, so any one
       	// overlap is enough; if the user's type list is empty, nothing can match.
       	for (EnumType type : user.pokemon.type) {
			if (target.pokemon.type.contains(type)) {
				return AttackResult.proceed;
			}
		}
		// Reached only when no type overlaps. The no-effect text names the target, and failed is
		// returned instead of proceed.
		user.bc.sendToAll("pixelmon.battletext.noeffect", new Object[]{target.pokemon.getNickname()});
		return AttackResult.failed;
	}
}
