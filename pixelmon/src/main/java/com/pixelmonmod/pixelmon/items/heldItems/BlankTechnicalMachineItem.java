package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import net.minecraft.world.item.Item;

/**
 * An empty technical machine of one generation, to be written with a move.
 */
public class BlankTechnicalMachineItem extends PixelmonItem {
    public final TMType tmType;

    public BlankTechnicalMachineItem(TMType tmType) {
        super(new Item.Properties());
        this.tmType = tmType;
    }
}
