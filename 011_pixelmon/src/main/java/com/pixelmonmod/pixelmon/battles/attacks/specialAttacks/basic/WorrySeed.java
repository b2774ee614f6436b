package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Insomnia;

public class WorrySeed extends ChangeAbility {
	/**
	 * Passes Insomnia as the ability that ChangeAbility applies.
	 */
	public WorrySeed() {
		super(Insomnia.class);
	}
}
