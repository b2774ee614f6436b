/*
 * A ChangeAbility move whose given ability is Insomnia.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;

public class WorrySeed extends ChangeAbility {
	public WorrySeed() {
		super(AbilityRegistry.INSOMNIA);
	}
}
