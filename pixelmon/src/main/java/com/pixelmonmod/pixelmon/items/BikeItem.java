/*
 * A bike item of one bike type, stacking to one, whose type is fixed at construction.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumBike;

import net.minecraft.world.item.Item;

/**
 * Places the player's bike.
 */
public class BikeItem extends PixelmonItem {
    public final EnumBike type;

    public BikeItem(EnumBike type) {
        super(new Item.Properties().stacksTo(1));
        this.type = type;
    }
}
