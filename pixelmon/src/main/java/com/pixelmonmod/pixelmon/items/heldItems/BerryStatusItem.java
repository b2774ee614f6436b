package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

import net.minecraft.world.item.Item;

/**
 * Cures its holder of the given status conditions.
 */
public class BerryStatusItem extends BerryItem {
    public final List<StatusType> statuses;

    public BerryStatusItem(Item.Properties properties, BerryType berry, StatusType... statuses) {
        super(properties, EnumHeldItems.berryStatus, berry);
        this.statuses = List.of(statuses);
    }
}
