/*
 * Generic held item with no behaviour of its own; the constructor passes the enum entry, texture
 * and name unchanged to ItemHeld.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class HeldItem extends ItemHeld {

	public HeldItem(EnumHeldItems itemEnum, String texture, String itemName) {
		super(itemEnum, texture, itemName);
	}
}
