/*
 * Held item that may make the opponent flinch. Each effectEntity call rolls once and adds Flinch
 * on a one-in-nine result.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.Random;

public class ItemKingsRock extends ItemHeld {

	public ItemKingsRock(EnumHeldItems heldItem, String heldItemTextureName, String itemName) {
		super(heldItem, heldItemTextureName, itemName);
	}

	protected Random rand = new Random();
	protected int randomInt = 0;

	public boolean effectEntity(EntityPixelmon holder, EntityPixelmon opponent) {
		// The roll happens only when the holder's stack is the registered kingsRock.
		if (holder.heldItem != null && holder.func_70694_bm().func_77973_b() == PixelmonItemsHeld.kingsRock) {
			// nextInt(9) + 1 gives 1 to 9, so only 5 flinches, a one-in-nine chance; the roll is
			// kept in randomInt.
			randomInt = rand.nextInt(9) + 1;
			if (randomInt == 5) {
				opponent.addStatus(new Flinch(), opponent);
			}
		}

		return false;
	}

}
