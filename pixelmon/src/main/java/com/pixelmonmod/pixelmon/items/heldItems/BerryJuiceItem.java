package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/**
 * Juice a Pokemon drinks to restore health; also drunk by players.
 */
public class BerryJuiceItem extends HeldItem {
    private boolean drink = false;

    public BerryJuiceItem(Item.Properties properties) {
        super(EnumHeldItems.berryJuice, properties);
    }

    /**
     * Makes the item drunk rather than eaten.
     */
    public BerryJuiceItem setDrink() {
        this.drink = true;
        return this;
    }

    public boolean isDrink() {
        return this.drink;
    }
}
