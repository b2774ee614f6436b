/*
 * Permanent type-matched damage booster. Each instance holds an EnumIncenses value, and before an
 * attack resolves it raises the attacker's damage by a fifth when the move's type pairs with it.
 * Nothing is removed, so the bonus repeats on every qualifying attack.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity7HasAI;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumIncenses;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemIncensePowerIncrease extends ItemHeld {

	/**
	 * Fixed at construction; its lowercase enum name doubles as the texture name.
	 */
	private EnumIncenses IncenseType;

	public ItemIncensePowerIncrease(EnumIncenses IncenseType, String itemName) {
		super(EnumHeldItems.incense, IncenseType.toString().toLowerCase(), itemName);
		this.IncenseType = IncenseType;
	}

	@Override
	public double preProcessAttack(EntityPixelmon attacker, Entity7HasAI target, Attack attack, double damage,
			boolean heldByTarget) {

		boolean incenseEffect = false;

		// Applies only to the attacker's own incense and only to damaging moves.
		if (damage > 0 && !heldByTarget) {
			// Five pairs: sea and wave incense both match Water.
			if ((IncenseType == EnumIncenses.oddIncense && attack.baseAttack.attackType == EnumType.Psychic)
					|| (IncenseType == EnumIncenses.rockIncense && attack.baseAttack.attackType == EnumType.Rock)
					|| (IncenseType == EnumIncenses.roseIncense && attack.baseAttack.attackType == EnumType.Grass)
					|| (IncenseType == EnumIncenses.seaIncense && attack.baseAttack.attackType == EnumType.Water)
					|| (IncenseType == EnumIncenses.waveIncense && attack.baseAttack.attackType == EnumType.Water)) {
				incenseEffect = true;
			}

			if (incenseEffect) {
				// Adds 20 percent: 50 damage returns 50 + 50 / 100.0 * 20 = 60.
				return damage + damage / 100.0 * 20;
			}
		}

		return damage;
	}

}
