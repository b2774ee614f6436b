/*
 * Registers a held item under EnumHeldItems.shedShell with the name "ShedShell" and defines no
 * behaviour of its own.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemShedShell extends ItemHeld {
    public ItemShedShell() {
        super(EnumHeldItems.shedShell, "ShedShell");
    }
}
