package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * A rare berry for making curry and poffins.
 */
public class BerryGinemaItem extends BerryItem {
    public BerryGinemaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.ginemaBerry, BerryType.GINEMA);
    }
}
