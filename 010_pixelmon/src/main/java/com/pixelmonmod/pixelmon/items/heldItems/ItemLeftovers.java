/*
 * Held item usable in battle that heals its holder on each effectEntity call by one sixteenth of
 * func_110138_aP().
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemLeftovers extends ItemHeld {

	public ItemLeftovers() {
		super(EnumHeldItems.leftovers, "leftovers", "Leftovers");
		this.SetUsableInBattle(true);
	}

	@Override
	public boolean effectEntity(EntityPixelmon helper) {
		// Truncated to int: 160 gives 10, while any value under 16 gives 0 and heals nothing.
		int healAmount = (int) (helper.func_110138_aP() * .0625f);
		// Heals only if the holder still carries leftovers; returns false either way.
		if (helper.func_70694_bm() != null && helper.func_70694_bm().func_77973_b() == PixelmonItemsHeld.leftovers) {
			helper.healEntityBy(healAmount);
		}

		return false;
	}
}
