/*
 * Declares the Exp. Share held item with its enum entry, texture and name, overriding nothing.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemExpShare extends ItemHeld {

	public ItemExpShare() {
		super(EnumHeldItems.expShare, "expshare", "Exp. Share");
	}
}
