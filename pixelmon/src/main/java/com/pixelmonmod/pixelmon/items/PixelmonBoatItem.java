/*
 * A boat item that records whether it carries a chest, the vanilla boat type and the wood type,
 * for other code to read.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * A boat made of one of the mod's woods.
 */
public class PixelmonBoatItem extends PixelmonItem {
    /**
     * Set from the constructor argument; the chest boat subclass passes true whatever it is given.
     */
    public final boolean hasChest;
    public final Boat.Type type;
    public final WoodType woodType;

    public PixelmonBoatItem(boolean hasChest, Boat.Type type, Item.Properties properties, WoodType woodType) {
        super(properties);
        this.hasChest = hasChest;
        this.type = type;
        this.woodType = woodType;
    }
}
