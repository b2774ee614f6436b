/*
 * Declares the Ever Stone held item from its enum entry, texture and name and overrides no
 * methods.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemEverstone extends ItemHeld {

	public ItemEverstone() {
		super(EnumHeldItems.everStone, "everstone", "Ever Stone");
	}
}
