package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;

import net.minecraft.world.item.Item;

/**
 * Restores PP of every move: ten, or all of it for the max version.
 */
public class ElixirItem extends MedicineItem {
    public final boolean max;

    public ElixirItem(boolean max) {
        super(new Item.Properties());
        this.max = max;
    }
}
