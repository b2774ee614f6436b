package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;

import net.minecraft.world.item.Item;

/**
 * Restores PP of one move: ten, or all of it for the max version.
 */
public class EtherItem extends MedicineItem {
    public final boolean max;

    public EtherItem(boolean max) {
        super(new Item.Properties());
        this.max = max;
    }
}
