/*
 * Held orb that raises damage only when its holder is the linked species.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;

public class ItemTimespaceOrb extends TypeEnhancingItems {

	EnumPokemon pokemon;
	
	public ItemTimespaceOrb(String itemName, EnumType type, EnumPokemon pokemon) {
		super(EnumTypeEnhancingItems.orb, itemName, type);
		this.pokemon = pokemon;
	}
	
	@Override
	public double preProcessAttackUser(PixelmonWrapper user, PixelmonWrapper target, Attack attack, double baseDamage) {
		// Dragon moves and moves of the orb's own type each get 1.2x, so base 100 becomes 120. A
		// null type leaves only Dragon moves boosted.
		if (pokemon == user.getSpecies()) {
			if (attack.baseAttack.attackType == EnumType.Dragon)
				return baseDamage * 1.2;
			else if (type != null && attack.baseAttack.attackType == type)
				return baseDamage * 1.2;
		}
		// Any other holder or move type passes the damage through unchanged.
		return baseDamage;
	}
}
