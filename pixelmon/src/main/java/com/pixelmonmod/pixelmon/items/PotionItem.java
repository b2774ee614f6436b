package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;

import net.minecraft.world.item.Item;

/**
 * Heals a Pokemon, and with a status part also cures its conditions.
 */
public class PotionItem extends MedicineItem {
    public final MedicinePotion potion;
    public final MedicineStatus status;

    public PotionItem(MedicinePotion potion) {
        this(potion, null);
    }

    public PotionItem(MedicinePotion potion, MedicineStatus status) {
        super(new Item.Properties());
        this.potion = potion;
        this.status = status;
    }
}
