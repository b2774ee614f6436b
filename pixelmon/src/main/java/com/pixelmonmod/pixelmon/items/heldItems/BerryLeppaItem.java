package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Restores PP to a move that has run out.
 */
public class BerryLeppaItem extends BerryItem {
    public BerryLeppaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.leppa, BerryType.LEPPA);
    }
}
