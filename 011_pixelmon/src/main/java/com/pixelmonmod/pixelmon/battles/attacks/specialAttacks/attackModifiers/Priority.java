/*
 * Stores a move's priority value, taken from the first value it is given.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Value;

public class Priority extends AttackModifierBase {

	public Priority(Value... values) {
		this.value = values[0].value;
	}

}
