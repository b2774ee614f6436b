package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineRevive;

import net.minecraft.world.item.Item;

/**
 * Revives a fainted Pokemon.
 */
public class ReviveItem extends MedicineItem {
    public final IHealHP heal;

    public ReviveItem(MedicineRevive revive) {
        super(new Item.Properties());
        this.heal = revive::getHealAmount;
    }

    public ReviveItem(MedicinePotion potion) {
        super(new Item.Properties());
        this.heal = potion::getHealAmount;
    }
}
