package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * The razor fang held item: the same flinch chance as King's Rock.
 */
public class RazorFangItem extends KingsRockItem {
    public RazorFangItem() {
        super(EnumHeldItems.razorFang);
    }
}
