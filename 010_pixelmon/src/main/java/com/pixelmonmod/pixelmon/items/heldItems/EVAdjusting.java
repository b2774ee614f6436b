package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumEvAdjustingItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

/**
 * Held item whose effect depends on the EnumEvAdjustingItems value stored in type.
 */
public class EVAdjusting extends ItemHeld {

	public EnumEvAdjustingItems type;

	public EVAdjusting(EnumEvAdjustingItems type, String itemName) {
		// The texture name is the constant's toString() in lower case, so renaming a constant
		// changes it.
		super(EnumHeldItems.evAdjusting, type.toString().toLowerCase(), itemName);
		this.type = type;
	}
}
