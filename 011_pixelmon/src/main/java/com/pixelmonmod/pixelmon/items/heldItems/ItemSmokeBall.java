/*
 * Defines the Smoke Ball held item by tying the smokeBall enum entry to a display name; it
 * overrides no hooks.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemSmokeBall extends ItemHeld
{

    public ItemSmokeBall()
    {
        super(EnumHeldItems.smokeBall, "Smoke Ball");
    }
}
