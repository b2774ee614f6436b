/*
 * Raises the crit stage by one for every user, since adjustCritStage ignores its argument and
 * always returns 1.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemScopeLens extends ItemHeld {

    public ItemScopeLens() {
        super(EnumHeldItems.scopeLens, "ScopeLens");
    }

    @Override
    public int adjustCritStage(EntityPixelmon user) {
        return 1;
    }

}
