/*
 * Registers a held item under EnumHeldItems.prismScale with the name "Prism Scale" and overrides
 * none of the ItemHeld hooks.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemPrismScale extends ItemHeld {

    public ItemPrismScale() {
        super(EnumHeldItems.prismScale, "Prism Scale");
    }

}
