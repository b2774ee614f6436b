package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/**
 * A berry: eaten by the player, held by a Pokemon, or planted.
 */
public class BerryItem extends HeldItem {
    public final BerryType berry;

    public BerryItem(Item.Properties properties, EnumHeldItems type, BerryType berry) {
        super(type, properties);
        this.berry = berry;
    }

    @Override
    public boolean isBerry() {
        return true;
    }
}
