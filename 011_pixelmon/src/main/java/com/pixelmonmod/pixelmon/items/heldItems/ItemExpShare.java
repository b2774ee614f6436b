package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

/**
 * Overrides no battle hooks, so it keeps all base ItemHeld behaviour.
 */
public class ItemExpShare extends ItemHeld
{
	public ItemExpShare()
	{
		super(EnumHeldItems.expShare, "Exp. Share");
	}
	
}
