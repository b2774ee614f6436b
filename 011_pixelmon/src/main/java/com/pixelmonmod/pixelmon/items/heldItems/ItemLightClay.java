/*
 * Registers a held item under EnumHeldItems.lightClay with the name "LightClay" and overrides none
 * of the ItemHeld hooks.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemLightClay extends ItemHeld {

    public ItemLightClay() {
        super(EnumHeldItems.lightClay, "LightClay");
    }

}
