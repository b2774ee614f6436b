package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Raises the accuracy of its holder's next move when its health is low.
 */
public class BerryMicleItem extends BerryItem {
    public BerryMicleItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryMicle, BerryType.MICLE);
    }
}
