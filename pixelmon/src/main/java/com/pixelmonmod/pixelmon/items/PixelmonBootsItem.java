package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.world.item.ArmorItem;

/**
 * Boots that let the wearer run faster or walk over water.
 */
public class PixelmonBootsItem extends GenericArmor {
    public final boolean running;

    public PixelmonBootsItem(PixelmonItemTiers tier, ArmorItem.Type type, boolean running) {
        super(tier, type, 33);
        this.running = running;
    }
}
