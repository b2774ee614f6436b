/*
 * Defines a held item tied to the bindingBand entry, adding no hook overrides of its own.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemBindingBand extends ItemHeld 
{
	public ItemBindingBand()
	{
		super(EnumHeldItems.bindingBand, "BindingBand");
	}
}
