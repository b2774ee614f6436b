package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Lets its holder move first once when its health is low.
 */
public class BerryCustapItem extends BerryItem {
    public BerryCustapItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryCustap, BerryType.CUSTAP);
    }
}
