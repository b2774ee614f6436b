/*
 * A medicine item that carries a MedicineStatus fixed at construction; it overrides nothing, so
 * all of its use behaviour is inherited from MedicineItem.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;

import net.minecraft.world.item.Item;

/**
 * Cures status conditions of a Pokemon.
 */
public class StatusAilmentHealerItem extends MedicineItem {
    public final MedicineStatus status;

    public StatusAilmentHealerItem(MedicineStatus status) {
        super(new Item.Properties());
        this.status = status;
    }
}
